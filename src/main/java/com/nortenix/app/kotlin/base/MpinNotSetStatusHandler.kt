/*
 * Replaces any showing dialog with the MPIN-not-set prompt, whose action starts MPIN creation for
 * result; the wallet itself is not inspected.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINNotSetDialog
import com.nortenix.app.common.user.Wallet

class MpinNotSetStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
        activity.baseDialog = MPINNotSetDialog(activity, CreateMpinAction(activity))
        activity.baseDialog?.show()
    }
}
