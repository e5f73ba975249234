package com.nortenix.app.dispute.ui.newdispute;

// Empty tag type taken by the action constructors.
public class SelectDisputeTypeFragmentDirectionsMarker {}
