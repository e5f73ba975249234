/*
 * Shows a support prompt whose content is inflated with view binding on each show call. The call
 * and chat buttons run the caller's callbacks and then dismiss, cancel only dismisses, and touches
 * outside the dialog do not close it.
 */
package com.nortenix.app.kotlin.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.databinding.DialogCustomerSupportBinding
import com.nortenix.common.dialog.BaseDialog

class CustomerSupportDialog(
    val context: Context,
    private val onCallClick: () -> Unit,
    private val onChatClick: () -> Unit
) :
    BaseDialog(context) {

    override fun show() {

        // The view is inflated with no parent and attachToRoot set to false, because
        // setContentView attaches the root itself.
        val lbinding = DialogCustomerSupportBinding.inflate(
            LayoutInflater.from(context),
            null,
            false
        )
        dialog.setContentView((lbinding.root))
        dialog.setCanceledOnTouchOutside(false)

        lbinding.btnCallHelpline.setOnClickListener {
            onCallClick()
            dialog.dismiss()
        }

        lbinding.btnChatNow.setOnClickListener {
            onChatClick()
            dialog.dismiss()
        }

        lbinding.btnCancel.setOnClickListener { dialog.dismiss() }


        super.show()

    }

}
