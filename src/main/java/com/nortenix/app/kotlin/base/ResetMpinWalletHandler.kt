/*
 * Replaces any showing baseDialog with the MPIN reset dialog, whose action starts
 * ResetMPINActivity under request code 5360, the code MPIN creation also uses.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.common.dialog.MPINResetDialog
import com.nortenix.app.common.user.Wallet

class ResetMpinWalletHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        if (activity.baseDialog?.isShowing == true) {
            activity.baseDialog?.cancel()
        }
        activity.baseDialog = MPINResetDialog(activity, StartResetMpinAction(activity))
        activity.baseDialog?.show()
    }
}
