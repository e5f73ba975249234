package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

/**
 * Binds the biometric verification screen with a nearby-ATM button.
 */
public final class FragmentBiometricVerificationBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNearByATM;

  /**
   * This is a nested binding, not a View; reach the included views through its own fields.
   */
  @NonNull
  public final LayoutGetHelpBiometricVerificationBinding lytBiometricVerification;

  public FragmentBiometricVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNearByATM, @NonNull LinearLayout lytBiometricErrorView,
      @NonNull LayoutGetHelpBiometricVerificationBinding lytBiometricVerification,
      @NonNull ScrollView svLytMain) {
    this.rootView = rootView;
    this.btnNearByATM = btnNearByATM;
    this.lytBiometricVerification = lytBiometricVerification;
  }
}
