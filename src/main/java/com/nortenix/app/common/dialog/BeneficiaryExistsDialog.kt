/*
 * Shows a dialog for a contact that already exists, with the contact's name, ID and circular
 * picture and three buttons. Each button closes the dialog and then runs the callback the caller
 * gave for it. All data and callbacks are fixed in the constructor, so a caller builds one
 * instance and calls show(). show() fills the single held Dialog, displays it, then looks up its
 * views and binds the data and click handlers.
 */
package com.nortenix.app.common.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader

class BeneficiaryExistsDialog(
    val context: Context,
    private val title: String? = null,
    private val contactName: String?,
    private val contactNortenixID: String?,
    private val contactImageUrl: String?,
    private val onSave: () -> Unit = {},
    private val onContinue: () -> Unit = {},
    private val onCancel: () -> Unit = {}
) {
    // Created together with the object and reused, so a second show() call sets a new content view
    // and new listeners on this same Dialog.
    private var confirmationDialog: Dialog = Dialog(context)

    @SuppressLint("SetTextI18n")
    fun show() {
        confirmationDialog.setContentView(R.layout.dialog_beneficiary_exists)
        confirmationDialog.setCanceledOnTouchOutside(false)
        // The transparent background is applied only when the dialog has a window; with no window
        // this step is skipped.
        if (confirmationDialog.window != null) {
            confirmationDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        }
        confirmationDialog.show()

        val imgDisplayPicture =
            confirmationDialog.findViewById<ImageView>(R.id.imgDisplayPicture)
        val tvBeneficiaryNortenixId =
            confirmationDialog.findViewById<TextView>(R.id.txtBadgeSubTitle)
        val tvBeneficiaryName = confirmationDialog.findViewById<TextView>(R.id.txtBadgeTitle)
        val btnSave = confirmationDialog.findViewById<Button>(R.id.btnSave)
        val btnContinue = confirmationDialog.findViewById<Button>(R.id.btnContinue)
        val btnCancel = confirmationDialog.findViewById<Button>(R.id.btnCancel)

        // A null title leaves the layout's own title text unchanged; only a non-null value
        // replaces it.
        if (title != null) {
            confirmationDialog.findViewById<TextView>(R.id.textViewTitle).text = title
        }

        // A null name or ID sets null text, which a TextView shows as empty.
        tvBeneficiaryName.text = contactName
        tvBeneficiaryNortenixId.text = contactNortenixID

        // The name is passed to the loader along with the URL, so a missing URL does not stop the
        // call.
        ImageLoader.loadCircularImage(contactName, contactImageUrl, imgDisplayPicture)

        // In all three handlers the dialog is dismissed before the callback runs, so the callback
        // runs after this dialog has started to close.
        btnSave.setOnClickListener {
            confirmationDialog.dismiss()
            onSave.invoke()
        }
        btnContinue.setOnClickListener {
            confirmationDialog.dismiss()
            onContinue.invoke()
        }
        btnCancel.setOnClickListener {
            confirmationDialog.dismiss()
            onCancel.invoke()
        }
    }
}
