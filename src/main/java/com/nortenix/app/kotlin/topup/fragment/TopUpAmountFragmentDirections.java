/*
 * Builds the argument-free navigation action from the top-up amount screen to the top-up OTP
 * screen.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpAmountFragmentDirections {
  private TopUpAmountFragmentDirections() {
  }

  public static NavDirections actionTopUpAmountToTopUpOTP() {
    return new ActionOnlyNavDirections(R.id.action_topUpAmount_to_topUpOTP);
  }
}
