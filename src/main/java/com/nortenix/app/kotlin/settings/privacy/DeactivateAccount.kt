package com.nortenix.app.kotlin.settings.privacy

import android.os.Bundle
import com.nortenix.app.R
import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.utils.ConfirmationDialog

/**
 * Account deactivation, from the privacy list. The first commit names no deactivation endpoint, so
 * the job ends in its confirmation: confirmed, this device signs out and clears its data.
 */
class DeactivateAccount : BasePaymentActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ConfirmationDialog(this)
            .setTitle(getString(R.string.deactivate_account_title))
            .setMessage(getString(R.string.deactivate_account_message))
            .apply { dialog.setOnCancelListener { finish() } }
            .show(object : BaseDialog.DialogCloseListener<Any> {
                override fun onPositiveAction(value: Any?) {
                    ChatHelper.performAppLogout(this@DeactivateAccount, true)
                }

                override fun onNegativeAction(value: Any?) {
                    finish()
                }
            })
    }
}
