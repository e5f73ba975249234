/*
 * Builds the argument-free navigation action from the top-up packages screen to the top-up
 * phone-number screen.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpPackagesFragmentDirections {
  private TopUpPackagesFragmentDirections() {
  }

  public static NavDirections actionTopUpPackagesToTopUpPhoneNumber() {
    return new ActionOnlyNavDirections(R.id.action_topUpPackages_to_topUpPhoneNumber);
  }
}
