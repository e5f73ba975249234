/*
 * Cancels any dialog the host is showing and shows an account-locked dialog with the debit-freeze
 * title and text. Its button opens the help-line chooser, and the Wallet is ignored.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

internal class CheckPaymentStatusDebitFreezed(private val host: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(it: Wallet) {
        if(host.baseDialog?.isShowing == true){
            host.baseDialog?.cancel()
        }
        // The new dialog is stored on the host so that the next call can find and cancel it.
        host.baseDialog =  AccountLockedDialog(
            host,
            host.getString(R.string.update_cnic_debit_freezed_title),
            host.getString(R.string.update_cnic_debit_freezed_desc),
            host.getString(R.string.update_cnic_debit_freezed_btn_text),
            CheckPaymentStatusHelpLine(host)
        )
        host.baseDialog?.show()
    }
}
