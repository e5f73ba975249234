/*
 * Shows a two-option helpline picker. The user ticks a local or international radio button, and
 * the call button hands the matching number to an internal listener, which opens the phone dialer.
 * The dialog also registers itself as the base dialog's close listener, so base-level positive and
 * negative actions go through onPositiveAction and onNegativeAction into that same internal
 * listener.
 */
package com.nortenix.app.kotlin.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.text.Html
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.utilities.Helper
import com.nortenix.common.dialog.BaseDialog


class ChooseHelpLineDialog(val context: Context,
                           @LayoutRes layoutID : Int = R.layout.choose_helpline_dialog) :
    BaseDialog(context, layoutID), BaseDialog.DialogCloseListener<Dialog> {

    /**
     * Negative actions do nothing here. A positive action opens the dialer only when its value is
     * a String, so when onPositiveAction below passes the dialog object, the cast yields null and
     * no dialer opens.
     */
    private var dialogCloseListener: DialogCloseListener<Any?> = object : DialogCloseListener<Any?> {
        override fun onNegativeAction(value: Any?) {
        }

        override fun onPositiveAction(value: Any?) {

            (value as? String)?.let { Helper.openDialerWithNumber(context, it) }
        }
    }


    override fun show() {
        super.show()

        // The radio labels come from string resources and are rendered as HTML through the
        // sethHtml extension at the end of the file.
        dialog.findViewById<RadioButton>(R.id.radioHelpline_local).sethHtml(ctx.resources.getString(R.string.helpline_local))
        dialog.findViewById<RadioButton>(R.id.radioHelpline_international).sethHtml(ctx.resources.getString(R.string.helpline_internation))

        dialog.findViewById<ImageView>(R.id.btnClose).setOnClickListener {

            dialogCloseListener.onNegativeAction(null)
            dialog.dismiss()
        }

        dialog.findViewById<TextView>(R.id.btnCall).setOnClickListener {
            // checkedRadioButtonId is -1 when neither option is ticked, so the tap does nothing
            // and the dialog stays open.
            if (dialog.findViewById<RadioGroup>(R.id.radioHelpline).checkedRadioButtonId != -1) {
                if (dialog.findViewById<RadioButton>(R.id.radioHelpline_local)
                        .isChecked
                ) {
                    dialogCloseListener.onPositiveAction("+920000000000")
                } else {
                    dialogCloseListener.onPositiveAction("+10000000000")
                }

                dialog.dismiss()
            }
        }


        // Without this registration, base-dialog actions would not reach the overrides below.
        setOnDialogCloseListener(this)
        super.show()
    }

    override fun onNegativeAction(value: Dialog?) {
        dialogCloseListener.onNegativeAction(this)
        value?.dismiss()
    }

    override fun onPositiveAction(value: Dialog?) {
        dialogCloseListener.onPositiveAction(this)
        value?.dismiss()
    }
}


// Renders HTML text on the radio button, using the compact mode where available
fun RadioButton.sethHtml(text: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
    this.setText(
        Html.fromHtml(text,
            Html.FROM_HTML_MODE_COMPACT))
else
    this.setText(Html.fromHtml(text))
