package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Sign-up OTP screen; only rootView and headingText are exposed as fields.
 */
public final class SignupOtpActivityBinding {
  public final TextView headingText;

  public final LinearLayout rootView;

  public SignupOtpActivityBinding(LinearLayout rootView, TextView headingText, ToolbarBaseBinding toolbar) {
    this.rootView = rootView;
    this.headingText = headingText;
  }
}
