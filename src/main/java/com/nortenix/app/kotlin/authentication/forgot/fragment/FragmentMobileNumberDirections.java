/*
 * Holder that can't be instantiated, with two static factories. Each returns argument-free
 * NavDirections for one navigation action out of the mobile-number step: one to the password OTP
 * step and one to the NorteNix ID OTP step.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class FragmentMobileNumberDirections {
  private FragmentMobileNumberDirections() {
  }

  public static NavDirections actionForgotMobileNumberToForgotPasswordOTP() {
    return new ActionOnlyNavDirections(R.id.action_forgotMobileNumber_to_forgotPasswordOTP);
  }

  public static NavDirections actionForgotMobileNumberToForgotNorteNixIdOTP() {
    return new ActionOnlyNavDirections(R.id.action_forgotMobileNumber_to_forgotNorteNixIdOTP);
  }
}
