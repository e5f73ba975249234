/*
 * Shows a success dialog through the dialog inherited from BaseDialog, displaying an account
 * number and IBAN. Its OK button dismisses the dialog and then runs the required callback.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.databinding.DialogChangeMobileNumberBinding
import com.nortenix.common.dialog.BaseDialog

class ChangeMobileNumberSuccessDialog(
    private val context: Context,
    private val accountNumber: String? = "",
    private val IBAN: String? = "",
    private val onOkClick: () -> Unit
) : BaseDialog(context) {

    override fun show() {
        val binding = DialogChangeMobileNumberBinding.inflate(LayoutInflater.from(context), null , false)

        dialog.setContentView(binding.root)
        dialog.setCanceledOnTouchOutside(false)

        binding.txtAccountNumber.text = accountNumber
        binding.txtIBAN.text = IBAN
        binding.btnOk.setOnClickListener {
            dialog.dismiss()
            onOkClick.invoke()
        }
        dialog.show()
    }
}
