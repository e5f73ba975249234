package com.nortenix.app.dispute.ui.dispute_details;

/**
 * An empty class that the directions constructor takes as a parameter type.
 */
public class DisputeDetailsFragmentDirectionsMarker {
}
