/*
 * Replaces any showing baseDialog with the MPIN-not-set dialog, whose action starts MPIN creation
 * for a result under request code 5360.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINNotSetDialog
import com.nortenix.app.common.user.Wallet

class NotSetMpinWalletHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        if (activity.baseDialog?.isShowing == true)
            activity.baseDialog?.cancel()
        activity.baseDialog = MPINNotSetDialog(activity, StartCreateMpinAction(activity))
        activity.baseDialog?.show()
    }
}
