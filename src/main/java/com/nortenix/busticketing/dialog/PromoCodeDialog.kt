/*
 * Asks for a promo code in a cancelable dialog and passes the typed text to the caller's listener
 * whether OK or Cancel is pressed. show() binds both buttons through the base dialog's actions,
 * focuses the input, and wraps the caller's listener before calling super.show().
 */
package com.nortenix.busticketing.dialog

import android.app.Dialog
import android.content.Context
import android.widget.EditText
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog

open class PromoCodeDialog(
        context: Context,
        layoutRes: Int = R.layout.dialog_promo_codee
): BaseDialog(context,layoutRes) {

    fun show(dialogCloseListener: DialogCloseListener<Any>?) {
        dialog.setCancelable(true)
        setPositiveAction(R.id.buttonOk)
        setNegativeAction(R.id.buttonCancel)
        dialog.findViewById<EditText>(R.id.edtPromo).requestFocus()
        dialog.findViewById<EditText>(R.id.edtPromo).requestLayout()
        setOnDialogCloseListener(object : DialogCloseListener<Any> {
            override fun onPositiveAction(data: Any?) {
                // The action data is cast to a Dialog and is dismissed only if it is not null.
                val dialog = data as Dialog?
                dialogCloseListener?.onPositiveAction(this@PromoCodeDialog.dialog.findViewById<EditText>(R.id.edtPromo).text.toString().trim())
                dialog?.dismiss()
            }

            override fun onNegativeAction(data: Any?) {
                // Unlike OK, Cancel passes the text untrimmed, so " SAVE10 " arrives as typed
                // rather than as "SAVE10".
                val dialog = data as Dialog?
                dialogCloseListener?.onNegativeAction(this@PromoCodeDialog.dialog.findViewById<EditText>(R.id.edtPromo).text.toString())
                dialog?.dismiss()
            }
        })
        super.show()
    }
}
