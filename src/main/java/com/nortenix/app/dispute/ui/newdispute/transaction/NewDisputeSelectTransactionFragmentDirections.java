/*
 * Factory for the action from picking a transaction to that transaction's dispute details,
 * carrying both the dispute type and the chosen transaction.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import com.nortenix.app.dispute.ui.model.UIDisputeType;
import com.nortenix.app.payment.transaction.model.TransactionMainModel;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class NewDisputeSelectTransactionFragmentDirections {
    private NewDisputeSelectTransactionFragmentDirections() {
    }

    public static NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment actionSelectTransactionFragmentToDisputeTransactionDetailsFragment(UIDisputeType disputeType, TransactionMainModel transactionMainModel) {
        // Both arguments reach the action as given, and null fills the constructor's last
        // parameter.
        return new NewDisputeSelectTransactionFragmentDirections$ActionSelectTransactionFragmentToDisputeTransactionDetailsFragment(disputeType, transactionMainModel, null);
    }
}
