/*
 * Supplies navigation directions out of the main bills screen: three actions lead to biller
 * management, bill details and the biller listing, and one more is delegated.
 */
package com.nortenix.app.kotlin.bills.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class BillsMainFragmentDirections {
  private BillsMainFragmentDirections() {
  }

  public static NavDirections actionFragmentBillsMainToManageBillsers() {
    // The ID name spells manageBillsers as R.id declares it, so renaming one side alone breaks
    // compilation.
    return new ActionOnlyNavDirections(R.id.action_fragmentBillsMain_to_manageBillsers);
  }

  public static NavDirections actionFragmentBillsMainToBillDetails() {
    return new ActionOnlyNavDirections(R.id.action_fragmentBillsMain_to_billDetails);
  }

  public static NavDirections actionFragmentBillsMainToBillersListing() {
    return new ActionOnlyNavDirections(R.id.action_fragmentBillsMain_to_billersListing);
  }

  public static NavDirections actionSubscribeBottomSheetToManageBillers() {
    return R$style.actionSubscribeBottomSheetToManageBillers();
  }
}
