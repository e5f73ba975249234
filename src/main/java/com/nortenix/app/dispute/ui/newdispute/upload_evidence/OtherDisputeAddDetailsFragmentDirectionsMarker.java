package com.nortenix.app.dispute.ui.newdispute.upload_evidence;

// Empty type that only appears in the action class's constructor signature.
public class OtherDisputeAddDetailsFragmentDirectionsMarker {
}
