/*
 * Handles a blocked wallet by replacing whatever dialog the activity holds with an account-blocked
 * dialog whose button dials the helpline; the wallet argument is not read.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.AccountBlockedDialog
import com.nortenix.app.common.user.Wallet

class BlockedStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
        activity.baseDialog = AccountBlockedDialog(activity, HelplineDialAction(activity))
        activity.baseDialog?.show()
    }
}
