/*
 * Supplies navigation directions out of the bill alias update screen, one per action, for a caller
 * to pass to a NavController.
 */
package com.nortenix.app.kotlin.bills.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class BillUpdateAliasFragmentDirections {
  private BillUpdateAliasFragmentDirections() {
  }

  public static NavDirections actionBillUpdateAliasToManageBillers() {
    return new ActionOnlyNavDirections(R.id.action_billUpdateAlias_to_manageBillers);
  }

  /**
   * Delegates to R$style rather than building an ActionOnlyNavDirections here.
   */
  public static NavDirections actionSubscribeBottomSheetToManageBillers() {
    return R$style.actionSubscribeBottomSheetToManageBillers();
  }
}
