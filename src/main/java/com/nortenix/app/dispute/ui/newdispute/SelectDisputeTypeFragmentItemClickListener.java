/*
 * Turns a tap on a dispute reason into a configured UIDisputeType and a navigation action. The
 * reason's dispute-type string is matched against the UIDisputeType constants, and the match picks
 * both the type subclass and one of the SelectDisputeTypeFragmentDirections actions. The type is
 * then filled in from the reason and the fragment's DisputeViewModel and stored back on that view
 * model. Finally the action is handed to the fragment's NavController.
 */
package com.nortenix.app.dispute.ui.newdispute;

import android.view.View;

import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import com.nortenix.app.dispute.ui.main.DisputeViewModel;
import com.nortenix.app.dispute.ui.model.UIDisputeType;
import com.nortenix.app.dispute.ui.model.UIServiceSubCategory;
import com.nortenix.app.dispute.ui.newdispute.items.ServiceCategoryItem;
import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * A tapped reason starts its dispute: the reason's dispute type picks the kind of dispute and the
 * screen that follows (a transaction, a card, a withdrawal, a failed load or other).
 */
public final class SelectDisputeTypeFragmentItemClickListener implements OnItemClickListener {

   /**
    * The screen whose view model and NavController each click uses.
    */
   public final SelectDisputeTypeFragment fragment;

   public SelectDisputeTypeFragmentItemClickListener(SelectDisputeTypeFragment fragment) {
      super();
      this.fragment = fragment;
   }

   @Override
   public final void onItemClick(Item item, View view) {
      // Only reason rows react; taps on any other item are ignored.
      if (!(item instanceof ServiceCategoryItem)) return;
      UIServiceSubCategory reason = ((ServiceCategoryItem) item).getServiceCategory();
      // A null type becomes "" because switching on a null String throws NullPointerException. ""
      // matches no case and so falls through to OtherDispute.
      String type = reason.getDisputeType() == null ? "" : reason.getDisputeType();
      UIDisputeType disputeType;
      NavDirections action;
      switch (type) {
         case UIDisputeType.TYPE_TRANSACTION_DISPUTE:
            disputeType = new UIDisputeType.TransactionDispute();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToTransactionsGraph(disputeType, null);
            break;
         // Both withdrawal cases build a plain transaction dispute. They differ only in the
         // transaction-type array handed to the next screen.
         case UIDisputeType.TYPE_WITHDRAWAL_FAILED_BY_ATM_DISPUTE:
            disputeType = new UIDisputeType.TransactionDispute();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute(disputeType, new String[]{"CashWithDrawal"}, null);
            break;
         case UIDisputeType.TYPE_WITHDRAWAL_FAILED_BY_ACCOUNT_DISPUTE:
            disputeType = new UIDisputeType.TransactionDispute();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToWithdrawalTransactionsDispute(disputeType, new String[]{"UnloadWallet"}, null);
            break;
         case UIDisputeType.DEBIT_CARD_DISPUTE:
            disputeType = new UIDisputeType.DebitCardDispute();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToDebitCardDispute(disputeType, null);
            break;
         case UIDisputeType.TYPE_WALLET_LOAD_FAILED_TRANSFER_DISPUTE:
            disputeType = new UIDisputeType.WLFTransferLinkedAccount();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToWlfBankTransfer(disputeType, null);
            break;
         case UIDisputeType.TYPE_WALLET_LOAD_FAILED_CASH_DEPOSIT_DISPUTE:
            disputeType = new UIDisputeType.WLFCashDeposit();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToWlfCashDeposit(disputeType, null);
            break;
         // Any unmatched string, including the "" from a missing type, leads to the other-dispute
         // evidence graph.
         default:
            disputeType = new UIDisputeType.OtherDispute();
            action = new SelectDisputeTypeFragmentDirections$ActionNewDisputeToOtherDisputeEvidenceGraph(disputeType, null);
            break;
      }
      DisputeViewModel viewModel = fragment.getDisputeViewModel();
      // The action holds this same object in its arguments map, so these setters must run before
      // navigate, which is when the type is put into the Bundle.
      disputeType.setServiceSubCategory(reason);
      disputeType.setServiceCategoryId(viewModel.serviceCategoryId);
      // The stored string is the one switched on, so a missing type is recorded as "".
      disputeType.setDisputeTypeString(type);
      // The view model keeps a reference to the same object the action carries.
      viewModel.disputeType = disputeType;
      NavHostFragment.findNavController(fragment).navigate(action);
   }
}
