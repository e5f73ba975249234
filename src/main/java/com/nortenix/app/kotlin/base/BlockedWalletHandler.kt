/*
 * Shows the account-blocked dialog in place of any dialog held in the activity's baseDialog; its
 * button dials the helpline through DialHelplineAction.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.AccountBlockedDialog
import com.nortenix.app.common.user.Wallet

class BlockedWalletHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        if (activity.baseDialog?.isShowing == true) {
            activity.baseDialog?.cancel()
        }
        activity.baseDialog = AccountBlockedDialog(activity, DialHelplineAction(activity))
        activity.baseDialog?.show()
    }
}
