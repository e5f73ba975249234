package com.nortenix.app.dispute.ui.newdispute.debit_card;

// Empty tag type taken by the action constructor.
public class DebitCardDisputeDetailsDirectionsMarker { }
