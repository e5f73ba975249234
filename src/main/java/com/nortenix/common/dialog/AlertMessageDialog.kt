/*
 * Shows a non-cancelable alert whose image and buttons depend on its AlertType. setTitle and
 * setMessage write straight into the layout's views and return the dialog so calls can be chained
 * before show. show reads alertImageResource and positiveButtonText, so set both before calling
 * it. show then wires the buttons and wraps the caller's listener so each button both notifies the
 * caller and dismisses the dialog, and finally hands off to BaseDialog.show.
 */
package com.nortenix.common.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import co.weldania.core.R
import com.nortenix.common.NorteNixApplication
import com.nortenix.common.enums.AlertType
import com.nortenix.common.utils.TimeUtils
import java.util.Calendar
import java.util.Date

open class AlertMessageDialog @JvmOverloads constructor(
    private val context: Context,
    private val alertType: AlertType,
    layoutResId: Int = R.layout.layout_alert_dialog
) : BaseDialog(context, layoutResId) {

    var alertImageResource: Int? = null
    var positiveButtonText: String? = null


    fun setMessage(message: String?): AlertMessageDialog {
        dialog.findViewById<TextView>(R.id.textViewMessage).text = message
        return this
    }

    fun setTitle(title: String?): AlertMessageDialog {
        dialog.findViewById<TextView>(R.id.textViewTitle).text = title
        return this
    }


    fun show(dialogCloseListener: DialogCloseListener<*>?) {
        val dialog = this.dialog
        // With cancel disabled, back presses and outside taps do not close it; only the wired
        // buttons can.
        dialog.setCancelable(false)
        when (alertType) {
            AlertType.Error -> {
                dialog.findViewById<ImageView>(R.id.imageViewAlert).setImageResource(alertImageResource ?: R.drawable.ic_unsuccesful)
                setPositiveAction(R.id.buttonOk)
                // Layouts passed through layoutResId may lack this view, hence the null check.
                val alertCode = dialog.findViewById<TextView>(R.id.txtErrorCode)
                if (alertCode != null) {
                    // The code joins the second element of versionInfo with the short-formatted
                    // current date. The date must format to digits only, because toLong parses it.
                    val d = StringBuilder()
                        .append(NorteNixApplication.instance.versionInfo?.second)
                        .append(TimeUtils.dateFormatShort.format(Date(Calendar.getInstance().timeInMillis)).toLong())
                        .toString()
                    alertCode.text = "Code: $d"
                    alertCode.visibility = View.VISIBLE
                }
            }
            // The permission alerts only set the image. No button action is wired here.
            AlertType.PermissionRequired -> {
                dialog.findViewById<ImageView>(R.id.imageViewAlert).setImageResource(alertImageResource ?: R.drawable.ic_unsuccesful)
            }

            AlertType.PermissionDenied -> {
                dialog.findViewById<ImageView>(R.id.imageViewAlert).setImageResource(alertImageResource ?: R.drawable.ic_unsuccesful)
            }
            AlertType.Remove -> {
                // Remove keeps the layout's own image unless alertImageResource is set.
                alertImageResource?.let { dialog.findViewById<ImageView>(R.id.imageViewAlert).setImageResource(alertImageResource!!) }
                // A null or blank positiveButtonText falls back to REMOVE; for example, "  " gives
                // REMOVE.
                setPositiveAction(R.id.buttonOk, positiveButtonText?.takeUnless { it.isBlank() } ?: "REMOVE", true)
                setNegativeAction(R.id.buttonCancel, "CANCEL", true)
            }

            else -> {
                dialog.findViewById<ImageView>(R.id.imageViewAlert).setImageResource(
                    alertImageResource ?: R.drawable.ic_alert_success
                )
                setPositiveAction(R.id.buttonOk)
            }
        }
        // The wrapper forwards null, not the dialog, to the caller, then dismisses the Dialog that
        // BaseDialog passes as o; that argument must be a non-null Dialog.
        setOnDialogCloseListener(object : DialogCloseListener<Any?> {
            override fun onNegativeAction(o: Any?) {
                val dialogDismiss = o as Dialog?
                dialogCloseListener?.onNegativeAction(null)
                dialogDismiss!!.dismiss()
            }

            override fun onPositiveAction(o: Any?) {
                val dialogDismiss = o as Dialog?
                dialogCloseListener?.onPositiveAction(null)
                dialogDismiss!!.dismiss()
            }
        })
        super.show()
    }


}
