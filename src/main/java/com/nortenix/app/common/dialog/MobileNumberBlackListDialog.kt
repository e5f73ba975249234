/*
 * Shows a blacklisted-number notice with a get-help button and a cancel button, built on
 * BaseDialog's dialog through view binding. Get help dismisses and then calls onCallClick, while
 * cancel only dismisses.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater
import com.nortenix.app.databinding.DialogMobileNumberBlackListBinding
import com.nortenix.common.dialog.BaseDialog

class MobileNumberBlackListDialog(
    private val context: Context,
    private val message: String?,
    private val onCallClick: () -> Unit,
) : BaseDialog(context) {

    override fun show() {
        val binding = DialogMobileNumberBlackListBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.rootView)
        dialog.setCanceledOnTouchOutside(false)

        // A null message leaves the layout's default text in place.
        message?.let { binding.textViewMessage.text = it }

        binding.btnGetHelp.setOnClickListener {
            dialog.dismiss()
            onCallClick.invoke()
        }
        binding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }
}
