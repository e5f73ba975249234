/*
 * Factory for the action that moves on to the add-details screen, carrying the dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class OtherDisputeAddDetailsFragmentDirections {
    private OtherDisputeAddDetailsFragmentDirections() {
    }

    public static OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment actionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment(UIDisputeType disputeType) {
        // null fills the action constructor's last parameter.
        return new OtherDisputeAddDetailsFragmentDirections$ActionOtherDisputeAddDetailsFragmentToNewDisputeAddDetailsFragment(disputeType, null);
    }
}
