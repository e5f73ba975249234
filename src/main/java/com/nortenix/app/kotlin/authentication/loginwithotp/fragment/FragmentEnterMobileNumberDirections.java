/*
 * Holder that can't be instantiated, whose one static factory returns argument-free NavDirections
 * for the action from the mobile-number step to the OTP entry step.
 */
package com.nortenix.app.kotlin.authentication.loginwithotp.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class FragmentEnterMobileNumberDirections {
  private FragmentEnterMobileNumberDirections() {
  }

  public static NavDirections actionEnterMobileNumberToEnterOTP() {
    return new ActionOnlyNavDirections(R.id.action_enterMobileNumber_to_enterOTP);
  }
}
