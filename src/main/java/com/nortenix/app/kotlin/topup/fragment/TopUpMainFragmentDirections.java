/*
 * Lists the four argument-free navigation actions that leave the main top-up screen, leading to
 * the amount, bundles, packages and phone-number screens.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpMainFragmentDirections {
  private TopUpMainFragmentDirections() {
  }

  /**
   * Each factory wraps one generated action ID in ActionOnlyNavDirections, whose argument Bundle
   * is empty.
   */
  public static NavDirections actionTopMainToTopUpAmount() {
    return new ActionOnlyNavDirections(R.id.action_topMain_to_topUpAmount);
  }

  public static NavDirections actionTopMainToTopUpBundles() {
    return new ActionOnlyNavDirections(R.id.action_topMain_to_topUpBundles);
  }

  public static NavDirections actionTopMainToTopUpPackages() {
    return new ActionOnlyNavDirections(R.id.action_topMain_to_topUpPackages);
  }

  public static NavDirections actionTopMainToTopUpPhoneNumber() {
    return new ActionOnlyNavDirections(R.id.action_topMain_to_topUpPhoneNumber);
  }
}
