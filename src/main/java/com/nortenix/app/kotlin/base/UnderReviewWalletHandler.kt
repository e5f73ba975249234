/*
 * Shows the dialog for a wallet whose payments are under review, replacing any dialog held in the
 * activity's baseDialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.EnablePaymentsUnderReviewDialog
import com.nortenix.app.common.dialog.VerificationFailedDialog
import com.nortenix.app.common.user.Wallet

class UnderReviewWalletHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        if (activity.baseDialog?.isShowing == true)
            activity.baseDialog?.cancel()
        // Wallets flagged isMarkedSpam get VerificationFailedDialog, and all others get
        // EnablePaymentsUnderReviewDialog.
        activity.baseDialog = if (wallet.isMarkedSpam)
            VerificationFailedDialog(activity)
        else
            EnablePaymentsUnderReviewDialog(activity)
        activity.baseDialog?.show()
    }
}
