/*
 * Replaces whatever dialog the host is showing with an account-locked dialog for a frozen auto
 * debit. The dialog's button opens the help-line chooser. The Wallet argument is not read.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.app.R
import com.nortenix.app.common.dialog.AccountLockedDialog
import com.nortenix.app.common.user.Wallet

internal class CheckPaymentStatusAutoDebitFreezed(private val host: BasePaymentActivity) : (Wallet) -> Unit {
    override fun invoke(it: Wallet) {
        // The old dialog is cancelled first, because once baseDialog is overwritten the host no
        // longer holds a reference that could close it.
        if(host.baseDialog?.isShowing == true){
            host.baseDialog?.cancel()
        }
        host.baseDialog =  AccountLockedDialog(
            host,
            host.getString(R.string.update_cnic_auto_debit_freezed_title),
            host.getString(R.string.update_cnic_auto_debit_freezed_desc),
            host.getString(R.string.update_cnic_debit_freezed_btn_text),
            CheckPaymentStatusHelpLine(host)
        )
        host.baseDialog?.show()
    }
}
