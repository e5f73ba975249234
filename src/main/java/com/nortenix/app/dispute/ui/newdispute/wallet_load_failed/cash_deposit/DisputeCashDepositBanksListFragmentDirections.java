/*
 * Gives the cash-deposit bank list a static factory for its single action to the bank-details
 * input screen, built from the given dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class DisputeCashDepositBanksListFragmentDirections {
    /**
     * Private, so only the static factory is used.
     */
    private DisputeCashDepositBanksListFragmentDirections() {
    }

    public static DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment actionWlfDepositListBanksToBankDetailsInputFragment(UIDisputeType disputeType) {
        return new DisputeCashDepositBanksListFragmentDirections$ActionWlfDepositListBanksToBankDetailsInputFragment(disputeType, null);
    }
}
