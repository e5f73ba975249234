/*
 * Offers two ways to invite a contact, each carrying the same invite message: an SMS to the
 * contact's phone number, or a plain-text share limited to one messaging app. show takes the
 * contact and a listener, binds closeDialogImg as the negative action, and forwards close events
 * to the listener with a null value before dismissing.
 */
package com.nortenix.app.kotlin.chat.contact.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.LinearLayout
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.common.model.UIUser
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.BaseDialog.DialogCloseListener

class InviteDialog(val context: Context,
                   layoutRes: Int = R.layout.dialog_invite
) : BaseDialog(context, layoutRes)
{
    fun show(uiUser: UIUser, dialogCloseListener: DialogCloseListener<Any>) {

        setNegativeAction(R.id.closeDialogImg)
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation

        setOnDialogCloseListener(object : DialogCloseListener<Dialog?> {

            override fun onNegativeAction(dialog: Dialog?) {
                dialogCloseListener.onNegativeAction(null)
                dialog!!.dismiss()
            }

            override fun onPositiveAction(value: Dialog?) {
                dialogCloseListener.onPositiveAction(null)
                value!!.dismiss()
            }
        })

        dialog.findViewById<LinearLayout>(R.id.lytSms).setOnClickListener {
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // The smsto: URI addresses the contact's phone, and the sms_body extra prefills the
            // message text.
            smsIntent.data = Uri.parse("smsto:" + uiUser.phone)
            smsIntent.putExtra("sms_body", context.getString(R.string.invite_message, "https://app.example/dl"))
            // Without a matching app the tap does nothing, instead of startActivity throwing
            // ActivityNotFoundException.
            if (smsIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(smsIntent)
            }
        }

        dialog.findViewById<LinearLayout>(R.id.lytWhatsApp).setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.invite_message,
                "https://app.example/dl"))
            // Limits the share to that one package; when it is not installed, resolveActivity
            // returns null and nothing opens.
            shareIntent.setPackage("com.whatsapp")
            if (shareIntent.resolveActivity(context.packageManager) != null) {
                context.startActivity(shareIntent)
            }
        }

        super.show()
    }
}
