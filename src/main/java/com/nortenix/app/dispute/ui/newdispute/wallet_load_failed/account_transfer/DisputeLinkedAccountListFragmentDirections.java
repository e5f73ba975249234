/*
 * Gives the linked-account list screen a static factory for its single action to the enter-info
 * screen, built from the dispute type passed in.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class DisputeLinkedAccountListFragmentDirections {
    /**
     * Private, so the class serves only as a holder for the static factory.
     */
    private DisputeLinkedAccountListFragmentDirections() {
    }

    public static DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment actionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment(UIDisputeType disputeType) {
        return new DisputeLinkedAccountListFragmentDirections$ActionlinkedAccountsListFragmentToLinkedAccountEnterInfoFragment(disputeType, null);
    }
}
