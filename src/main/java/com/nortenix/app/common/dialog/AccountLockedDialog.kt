/*
 * Shows a locked-account dialog whose title, description and help-button label each fall back to a
 * string resource when the caller passes null. A tap outside the dialog does not close it. Get
 * help and cancel each dismiss first and then run their own callback, and cancel defaults to a
 * no-op.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.R
import com.nortenix.app.databinding.DialogAccountLockedBinding
import com.nortenix.common.dialog.BaseDialog

class AccountLockedDialog(
    private val context: Context,
    private val title: String? = null,
    private val message: String? = null,
    private val btnText: String? = null,
    private val onGetHelpClick: () -> Unit,
    private val onCancel: () -> Unit = {}
) : BaseDialog(context) {

    override fun show() {
        val binding =
            DialogAccountLockedBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)
        // An empty string is not null, so passing one shows a blank title rather than the default.
        binding.tvTitle.text =
            title ?: context.resources.getString(R.string.account_locked_title)
        binding.tvDescription.text =
            message ?: context.resources.getString(R.string.account_locked_desc)
        binding.btnGetHelp.setOnClickListener {
            dialog.dismiss()
            onGetHelpClick.invoke()
        }
        binding.btnGetHelp.text =
            btnText ?: context.resources.getString(R.string.btn_get_help)
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
            onCancel.invoke()
        }
        dialog.show()
    }
}
