/*
 * Empty type handed to the action constructor alongside disputeType.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

public class DisputeCashDepositBanksListFragmentDirectionsMarker {}
