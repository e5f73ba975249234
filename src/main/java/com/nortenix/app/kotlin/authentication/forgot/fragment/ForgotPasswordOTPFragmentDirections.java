/*
 * Holder that can't be instantiated, whose one static method returns argument-free NavDirections
 * for the navigation action R.id.action_enterOtp_to_newPassword.
 */
package com.nortenix.app.kotlin.authentication.forgot.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class ForgotPasswordOTPFragmentDirections {
  private ForgotPasswordOTPFragmentDirections() {
  }

  public static NavDirections actionEnterOtpToNewPassword() {
    return new ActionOnlyNavDirections(R.id.action_enterOtp_to_newPassword);
  }
}
