/*
 * Gives the cash-deposit enter-info screen a static factory for its single action to the
 * dispute-evidence screen, built from the given dispute type.
 */
package com.nortenix.app.dispute.ui.newdispute.wallet_load_failed.cash_deposit;

import com.nortenix.app.dispute.ui.model.UIDisputeType;

/**
 * The screen's navigation actions, each carrying the dispute being filed.
 */
public class DisputeCashDepositEnterInfoFragmentDirections {
    /**
     * Private: no instance is needed, since the factory is static.
     */
    private DisputeCashDepositEnterInfoFragmentDirections() {
    }

    public static DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence actionWlfDepositBankDetailsInputToNavigationDisputeEvidence(UIDisputeType disputeType) {
        return new DisputeCashDepositEnterInfoFragmentDirections$ActionWlfDepositBankDetailsInputToNavigationDisputeEvidence(disputeType, null);
    }
}
