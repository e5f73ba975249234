/*
 * Supplies the navigation directions used to leave the bill details screen; callers pass the
 * returned NavDirections to a NavController to move.
 */
package com.nortenix.app.kotlin.bills.ui.fragment;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.microblink.library.R$style;
import com.nortenix.app.R;

public class BillDetailsFragmentDirections {
  private BillDetailsFragmentDirections() {
  }

  /**
   * Carries only an action ID and no arguments.
   */
  public static NavDirections actionBillDetailsToFragmentBillsMain() {
    return new ActionOnlyNavDirections(R.id.action_billDetails_to_fragmentBillsMain);
  }

  public static NavDirections actionSubscribeBottomSheetToManageBillers() {
    return R$style.actionSubscribeBottomSheetToManageBillers();
  }
}
