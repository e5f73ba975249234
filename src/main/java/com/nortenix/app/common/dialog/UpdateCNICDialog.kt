/*
 * Builds and shows a dialog from a layout resource, fills a title and two description texts, and
 * hands a tap on the update button to the caller's listener, while cancel only closes it. Touches
 * outside the dialog do not close it.
 */
package com.nortenix.app.common.dialog

import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.nortenix.app.R

class UpdateCNICDialog(
    context: Context,
    private val title: String = "",
    private val messageText: String = "",
    private val messageText2: String = "",
    private val layoutRes: Int = R.layout.dialog_update_cnic,
    private val onClickListener: OnClickListener
) {

    private var dialog = Dialog(context)

    interface OnClickListener {
        fun onUpdateCnicClick()
    }

    fun show() {
        dialog.setContentView(layoutRes)
        dialog.setCanceledOnTouchOutside(false)
        dialog.findViewById<AppCompatButton>(R.id.updateCnic).setOnClickListener {
            dialog.dismiss()
            onClickListener.onUpdateCnicClick()
        }
        dialog.findViewById<Button>(R.id.btnCancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.title).text = title
        dialog.findViewById<TextView>(R.id.description1).text = messageText
        dialog.findViewById<TextView>(R.id.description2).text = messageText2
        dialog.show()
    }

}
