/*
 * Supplies navigation directions out of the biller management screen, for a caller to pass to a
 * NavController.
 */
package com.nortenix.app.kotlin.bills.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class ManageBillersFragmentDirections {
  private ManageBillersFragmentDirections() {
  }

  public static NavDirections actionManageBillsersToBillUpdateAlias() {
    // Sends an empty argument set along with the action ID.
    return new ActionOnlyNavDirections(R.id.action_manageBillsers_to_billUpdateAlias);
  }

  public static NavDirections actionSubscribeBottomSheetToManageBillers() {
    return R$style.actionSubscribeBottomSheetToManageBillers();
  }
}
