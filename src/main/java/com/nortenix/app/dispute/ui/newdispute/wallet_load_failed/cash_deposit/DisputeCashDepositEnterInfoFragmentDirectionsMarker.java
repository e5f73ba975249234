/*
 * Empty type required by the matching action constructor.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

public class DisputeCashDepositEnterInfoFragmentDirectionsMarker {}
