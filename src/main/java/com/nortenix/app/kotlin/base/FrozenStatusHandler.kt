/*
 * Shows the locked-account dialog with frozen-debit texts when a wallet is frozen; its button
 * opens the helpline chooser.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

class FrozenStatusHandler(private val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wt: Wallet) {
        // Cancels a still-showing dialog first, so only the new one is left on screen and held in
        // baseDialog.
        if (activity.baseDialog != null && activity.baseDialog!!.isShowing) activity.baseDialog?.cancel()
        // The wallet argument is not read; title, description and button text are fixed string
        // resources.
        activity.baseDialog = AccountLockedDialog(activity, activity.getString(R.string.update_cnic_debit_freezed_title),
                activity.getString(R.string.update_cnic_debit_freezed_desc),
                activity.getString(R.string.update_cnic_debit_freezed_btn_text),
                FrozenHelplineAction(activity))
        activity.baseDialog?.show()
    }
}
