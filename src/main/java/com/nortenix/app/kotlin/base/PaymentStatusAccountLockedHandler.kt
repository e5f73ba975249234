/*
 * Shows an account-locked dialog built from the auto-debit-freezed title, description and button
 * strings, replacing any dialog held in the activity's baseDialog.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

class PaymentStatusAccountLockedHandler(val activity: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(wallet: Wallet) {
        if (activity.baseDialog?.isShowing == true)
            activity.baseDialog?.cancel()
        // Unlike LockedWalletHandler, no wallet flags are read here, and the button opens the
        // helpline chooser rather than a help screen.
        activity.baseDialog = AccountLockedDialog(
            activity,
            activity.getString(R.string.update_cnic_auto_debit_freezed_title),
            activity.getString(R.string.update_cnic_auto_debit_freezed_desc),
            activity.getString(R.string.update_cnic_debit_freezed_btn_text),
            ShowHelpLineChooserAction(activity)
        )
        activity.baseDialog?.show()
    }
}
