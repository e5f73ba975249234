/*
 * Accepts a nullable wallet and shows either an on-hold dialog or an enable-payments dialog, both
 * leading to the enable-wallet screen.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.AccountOnHoldDialog
import com.nortenix.app.common.dialog.EnablePaymentsDialog
import com.nortenix.app.common.user.Wallet

class WalletStatusHandler(private val activity: BasePaymentActivity) : (Wallet?) -> Unit {
    override fun invoke(wt: Wallet?) {
        // Only a non-null wallet with rejected KYC takes this path; its button uses the on-hold
        // launcher.
        if (wt != null && wt.isAccountRejectedKYC) {
            if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
            activity.baseDialog = AccountOnHoldDialog(activity, OpenEnableWalletFromOnHold(activity))
            activity.baseDialog?.show()
        } else {
            // A null wallet also lands here and gets the enable-payments dialog.
            if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
            activity.baseDialog = EnablePaymentsDialog(activity, onEnablePaymentsClick = OpenEnableWalletFromEnable(activity))
            activity.baseDialog?.show()
        }
    }
}
