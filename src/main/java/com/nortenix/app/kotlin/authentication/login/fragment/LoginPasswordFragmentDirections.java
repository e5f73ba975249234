/*
 * Holder that can't be instantiated, with two static factories that return argument-free
 * NavDirections for the actions from the password step to the OTP step and to the forgot screen.
 */
package com.nortenix.app.kotlin.authentication.login.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class LoginPasswordFragmentDirections {
  private LoginPasswordFragmentDirections() {
  }

  public static NavDirections actionLoginPasswordToLoginOtp() {
    return new ActionOnlyNavDirections(R.id.action_loginPassword_to_loginOtp);
  }

  public static NavDirections actionLoginPasswordToForgotActivity() {
    return new ActionOnlyNavDirections(R.id.action_loginPassword_to_forgotActivity);
  }
}
