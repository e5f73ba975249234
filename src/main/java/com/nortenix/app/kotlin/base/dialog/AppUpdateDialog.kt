/*
 * Prompts the user to update the app, using the version name and force flag from AppData. show()
 * makes the update and skip buttons the positive and negative actions, fills in the description,
 * then shows the dialog. The caller's listener hears which button closed it, with a null value.
 */
package com.nortenix.app.kotlin.base.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.common.AppData
import com.nortenix.common.dialog.BaseDialog

class AppUpdateDialog : BaseDialog {

    val context: Context
    val appData: AppData

    constructor(
        context: Context,
        appData: AppData,
        layoutRes: Int = R.layout.layout_app_update_dialog
    ) : super(context, layoutRes) {
        this.context = context
        this.appData = appData
    }

    // region Functions
    fun show(dialogCloseListener: BaseDialog.DialogCloseListener<Any?>) {
        setPositiveAction(R.id.buttonUpdate)
        setNegativeAction(R.id.buttonSkip)

        // Back and outside taps cannot close it; only the two buttons do.
        dialog.setCancelable(false)

        val stringBuilder = SpannableStringBuilder()
            .append(context.getString(R.string.app_update_version_name))
            .append("\n")
            .append("Version: ")
        stringBuilder.apply {
            // The length before the append marks where the version name starts, so only the name
            // is bold.
            val start = length
            append(appData.appVersionName)
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }

        dialog.findViewById<TextView>(R.id.txtUpdateDialogDesc).apply {
            text = stringBuilder
        }

        val buttonSkip = dialog.findViewById<Button>(R.id.buttonSkip)

        // A forced update keeps the skip button but labels it Cancel.
        if (appData.forceUpgrade){
            buttonSkip.text = "Cancel"
        }

        setOnDialogCloseListener(object : BaseDialog.DialogCloseListener<Dialog> {
            override fun onPositiveAction(value: Dialog?) {
                dialogCloseListener.onPositiveAction(null)
                value?.dismiss()
            }

            override fun onNegativeAction(value: Dialog?) {
                // On a forced update the toast shows, yet the caller is still told and the dialog
                // still closes.
                if (appData.forceUpgrade) {
                    Toast.makeText(context, "Please update the app to continue using it.", Toast.LENGTH_LONG).show()
                }
                dialogCloseListener.onNegativeAction(null)
                value?.dismiss()
            }

        })

        super.show()
    }
    // endregion
}
