package com.nortenix.app.databinding;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentOtpinVersion2Binding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SharpPinView otpPinView;

  @NonNull
  public final TextView resendOTP;

  /**
   * trustedFriendBtn is accepted but not kept, so only otpPinView and resendOTP are exposed
   * besides rootView.
   */
  public FragmentOtpinVersion2Binding(@NonNull LinearLayout rootView,
      @NonNull SharpPinView otpPinView, @NonNull TextView resendOTP,
      @NonNull CheckBox trustedFriendBtn) {
    this.rootView = rootView;
    this.otpPinView = otpPinView;
    this.resendOTP = resendOTP;
  }
}
