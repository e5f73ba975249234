/*
 * Empty type used only as the access-marker parameter type of the evidence-graph action's
 * constructor.
 */
package com.nortenix.app.dispute.ui.newdispute.transaction;

public class NewDisputeTransactionDetailsFragmentDirectionsMarker {
}
