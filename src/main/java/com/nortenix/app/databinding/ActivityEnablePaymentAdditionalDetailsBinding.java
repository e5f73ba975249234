package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

/**
 * Only rootView is kept. The baseToolbar and fhnEnablePaymentsDetails arguments are accepted, but
 * no field exposes them.
 */
public final class ActivityEnablePaymentAdditionalDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityEnablePaymentAdditionalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseRegisterBinding baseToolbar,
      @NonNull FragmentContainerView fhnEnablePaymentsDetails) {
    this.rootView = rootView;
  }
}
