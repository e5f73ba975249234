/*
 * Holder that can't be instantiated, with two static factories that return argument-free
 * NavDirections. One is for the action from the email login step to the forgot screen, and one is
 * for the action to the password step.
 */
package com.nortenix.app.kotlin.authentication.login.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class LoginIDFragmentDirections {
  private LoginIDFragmentDirections() {
  }

  public static NavDirections actionLoginEmailToForgotActivity() {
    return new ActionOnlyNavDirections(R.id.action_loginEmail_to_forgotActivity);
  }

  public static NavDirections actionLoginEmailFragmentToLoginPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginEmailFragment_to_loginPasswordFragment);
  }
}
