/*
 * Provides the two argument-free navigation actions out of the add-favourite top-up screen, one to
 * the amount screen and one to the bundles screen.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpAddFavouriteFragmentDirections {
  private TopUpAddFavouriteFragmentDirections() {
  }

  public static NavDirections actionTopUpFavouriteToTopUpAmount() {
    return new ActionOnlyNavDirections(R.id.action_topUpFavourite_to_topUpAmount);
  }

  /**
   * Each call builds a fresh action object.
   */
  public static NavDirections actionTopUpFavouriteToTopUpBundles() {
    return new ActionOnlyNavDirections(R.id.action_topUpFavourite_to_topUpBundles);
  }
}
