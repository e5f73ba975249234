/*
 * Builds the single action type that leaves the transaction details screen. Both factories return
 * that type, carrying the dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class NewDisputeTransactionDetailsFragmentDirections {
    private NewDisputeTransactionDetailsFragmentDirections() {
    }

    public static NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph actionDisputeTransactionDetailsFragmentToSelectReasonFragment(UIDisputeType disputeType) {
        // null fills the action constructor's last parameter.
        return new NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph(disputeType, null);
    }

    /**
     * Delegates to the select-reason factory, so both names build identical actions for the same
     * dispute type.
     */
    public static NewDisputeTransactionDetailsFragmentDirections$ActionDisputeTransactionDetailsFragmentToEvidenceGraph actionDisputeTransactionDetailsFragmentToEvidenceGraph(UIDisputeType disputeType) {
        return actionDisputeTransactionDetailsFragmentToSelectReasonFragment(disputeType);
    }
}
