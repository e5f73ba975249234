/*
 * Gives the three argument-free navigation actions out of the top-up phone-number screen, to the
 * amount, favourite and bundles screens.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpPhoneNumberFragmentDirections {
  private TopUpPhoneNumberFragmentDirections() {
  }

  public static NavDirections actionTopUpPhoneNumberToTopUpAmount() {
    return new ActionOnlyNavDirections(R.id.action_topUpPhoneNumber_to_topUpAmount);
  }

  public static NavDirections actionTopUpPhoneNumberToTopUpFavourite() {
    return new ActionOnlyNavDirections(R.id.action_topUpPhoneNumber_to_topUpFavourite);
  }

  /**
   * Wraps the action ID spelled topUpPBundles, which must match the action declared in the
   * navigation graph resource.
   */
  public static NavDirections actionTopUpPhoneNumberToTopUpPBundles() {
    return new ActionOnlyNavDirections(R.id.action_topUpPhoneNumber_to_topUpPBundles);
  }
}
