/*
 * Picks and shows the dialog that explains why payments are unavailable, cancelling and replacing
 * any dialog held in the activity's baseDialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.AccountOnHoldDialog
import com.nortenix.app.common.dialog.EnablePaymentsDialog
import com.nortenix.app.common.user.Wallet

class CheckPaymentStatusWalletHandler(val activity: BasePaymentActivity) : (Wallet?) -> Unit {
    override fun invoke(wallet: Wallet?) {
        if (activity.baseDialog?.isShowing == true) {
            activity.baseDialog?.cancel()
        }
        // A null wallet, or one not flagged isAccountRejectedKYC, gets EnablePaymentsDialog; both
        // dialogs open EnableWalletActivity under request code 5350.
        activity.baseDialog =
            if (wallet != null && wallet.isAccountRejectedKYC)
                AccountOnHoldDialog(activity, EnableWalletFromOnHoldAction(activity))
            else EnablePaymentsDialog(activity, onEnablePaymentsClick = EnableWalletFromPaymentsAction(activity))
        activity.baseDialog?.show()
    }
}
