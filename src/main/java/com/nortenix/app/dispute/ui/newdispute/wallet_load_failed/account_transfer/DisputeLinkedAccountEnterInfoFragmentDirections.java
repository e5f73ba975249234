/*
 * Factory for the action from entering linked-account info to the evidence screen, carrying the
 * dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class DisputeLinkedAccountEnterInfoFragmentDirections {
    private DisputeLinkedAccountEnterInfoFragmentDirections() {
    }

    public static DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence actionLinkedAccountEnterInfoToDisputeEvidence(UIDisputeType disputeType) {
        // null fills the action constructor's last parameter.
        return new DisputeLinkedAccountEnterInfoFragmentDirections$ActionLinkedAccountEnterInfoToDisputeEvidence(disputeType, null);
    }
}
