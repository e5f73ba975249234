/*
 * Replaces any showing dialog with the MPIN reset prompt, whose action starts the reset screen for
 * result under code 5361; the wallet is unused.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINResetDialog
import com.nortenix.app.common.user.Wallet

class MpinResetStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
        activity.baseDialog = MPINResetDialog(activity, ResetMpinAction(activity))
        activity.baseDialog?.show()
    }
}
