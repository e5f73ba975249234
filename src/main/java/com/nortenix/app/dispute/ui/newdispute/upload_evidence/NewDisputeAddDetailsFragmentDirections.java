/*
 * Two factories, one for each summary screen, each wrapping the dispute type in its own action
 * type. The caller picks the summary by choosing which factory to call.
 */
package com.nortenix.app.dispute.ui.newdispute.upload_evidence;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class NewDisputeAddDetailsFragmentDirections {
    private NewDisputeAddDetailsFragmentDirections() {
    }

    public static NewDisputeAddDetailsFragmentDirections$ActionNewDisputeAddDetailsFragmentToDebitCardDisputeSummaryFragment actionNewDisputeAddDetailsFragmentToDebitCardDisputeSummaryFragment(UIDisputeType disputeType) {
        // null fills the action constructor's last parameter, here and in the factory below.
        return new NewDisputeAddDetailsFragmentDirections$ActionNewDisputeAddDetailsFragmentToDebitCardDisputeSummaryFragment(disputeType, null);
    }

    public static NewDisputeAddDetailsFragmentDirections$ActionNewDisputeAddDetailsFragmentToNewDisputeSummaryFragment actionNewDisputeAddDetailsFragmentToNewDisputeSummaryFragment(UIDisputeType disputeType) {
        return new NewDisputeAddDetailsFragmentDirections$ActionNewDisputeAddDetailsFragmentToNewDisputeSummaryFragment(disputeType, null);
    }
}
