/*
 * Empty class; the list-to-enter-info action's constructor takes it as a parameter.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.account_transfer;

public class DisputeLinkedAccountListFragmentDirectionsMarker {
}
