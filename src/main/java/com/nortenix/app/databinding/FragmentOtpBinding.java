package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentOtpBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtOTPDescription;

  /**
   * Stores both views as passed. txtOTPDescription is the only child view exposed.
   */
  public FragmentOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtOTPDescription) {
    this.rootView = rootView;
    this.txtOTPDescription = txtOTPDescription;
  }
}
