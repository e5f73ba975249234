/*
 * Builds the argument-free navigation action from the top-up bundles screen to the top-up amount
 * screen.
 */
package com.nortenix.app.kotlin.topup.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.nortenix.app.R;

public class TopUpBundlesFragmentDirections {
  private TopUpBundlesFragmentDirections() {
  }

  public static NavDirections actionTopUpBundlesToTopUpAmount() {
    return new ActionOnlyNavDirections(R.id.action_topUpBundles_to_topUpAmount);
  }
}
