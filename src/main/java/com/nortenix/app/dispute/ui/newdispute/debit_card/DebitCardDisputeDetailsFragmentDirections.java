/*
 * Factory for the navigation action to the evidence screen, carrying the dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.debit_card;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class DebitCardDisputeDetailsFragmentDirections {
    /**
     * Private, so the class is used only through its static factory.
     */
    private DebitCardDisputeDetailsFragmentDirections() {
    }

    public static DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence actionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence(UIDisputeType disputeType) {
        // The trailing null fills the action constructor's last parameter.
        return new DebitCardDisputeDetailsFragmentDirections$ActionDebitCardDisputeDetailsFragmentToNavigationDisputeEvidence(disputeType, null);
    }
}
