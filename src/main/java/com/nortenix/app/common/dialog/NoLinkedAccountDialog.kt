/*
 * Tells the user no bank account is linked and offers to open SelectBankActivity with a
 * current-account filter; either button dismisses the dialog.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.widget.Button
import com.nortenix.app.R
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.bank.model.BankFilteringModel
import com.nortenix.app.payment.profile.views.SelectBankActivity
import com.nortenix.common.activity.BaseDialogActivity

class NoLinkedAccountDialog(
    val activity: BaseDialogActivity,
    val wallet: Wallet?
) {
    private var dialog = Dialog(activity)

    fun show() {
        dialog.setContentView(R.layout.dialog_no_linked_account)
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<Button>(R.id.btnLinkBankAccount).setOnClickListener {
            // Launched through the host activity, so the selection returns to that activity's
            // onActivityResult under request code 5260, which its handler must match.
            activity.startActivityForResult(
                SelectBankActivity.buildIntent(
                    activity,
                    BankFilteringModel(isCurrentAccount = true),
                    emptyList()
                ), 5260
            )
            dialog.dismiss()
        }
        dialog.findViewById<Button>(R.id.btnLinkBankAccountCancel).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
