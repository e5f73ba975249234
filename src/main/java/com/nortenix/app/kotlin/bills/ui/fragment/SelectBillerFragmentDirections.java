/*
 * Supplies navigation directions out of the biller selection screen, for a caller to pass to a
 * NavController.
 */
package com.nortenix.app.kotlin.bills.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class SelectBillerFragmentDirections {
  private SelectBillerFragmentDirections() {
  }

  public static NavDirections actionBillersListingToBillDetails() {
    // Opens bill details carrying no arguments, only the action ID.
    return new ActionOnlyNavDirections(R.id.action_billersListing_to_billDetails);
  }

  public static NavDirections actionSubscribeBottomSheetToManageBillers() {
    return R$style.actionSubscribeBottomSheetToManageBillers();
  }
}
