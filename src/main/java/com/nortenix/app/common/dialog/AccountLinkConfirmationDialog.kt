/*
 * Asks the user to confirm linking a bank account, putting the bank name into the description and
 * the short name into the helpline button label through formatted string resources. Accept runs
 * the caller's callback and then closes, the helpline button opens the dialer with the helpline
 * number, and No only closes.
 */
package com.nortenix.app.common.dialog

import android.content.Context
import android.view.LayoutInflater

import com.nortenix.app.R
import com.nortenix.app.databinding.DialogLinkBankAccountBinding
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.dialog.BaseDialog

class AccountLinkConfirmationDialog(
    val context: Context,
    private val onAccept: () -> Unit,
    private val bankName: String? = "",
    private val shortName: String? = "",
    private val helplineNumber: String? = ""
) : BaseDialog(context) {


    override fun show() {
        val binding =
            DialogLinkBankAccountBinding.inflate(LayoutInflater.from(context), null, false)
        dialog.setContentView(binding.root)
        binding.buttonHelpline.text = context.getString(R.string.call_helpline_number, shortName)
        binding.dialogContent.text =
            context.getString(R.string.account_linking_popup_description, bankName)

        binding.buttonHelpline.setOnClickListener {
            // Calling toString on a null helplineNumber yields the text "null", and that text is
            // what reaches the dialer.
            Helper.openDialerWithNumber(context, helplineNumber.toString())
            dialog.dismiss()

        }

        binding.buttonAccept.setOnClickListener {
            onAccept()
            dialog.dismiss()
        }

        binding.btnNo.setOnClickListener {
            dialog.dismiss()
        }
        super.show()
    }
}
