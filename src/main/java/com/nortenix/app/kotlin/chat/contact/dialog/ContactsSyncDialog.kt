/*
 * Shows the contacts-sync prompt: show binds buttonOk as the positive action and hands the
 * constructor's listener to BaseDialog, so close events reach it, before displaying.
 */
package com.nortenix.app.kotlin.chat.contact.dialog

import android.app.Dialog
import android.content.Context
import com.nortenix.app.R
import com.nortenix.common.dialog.BaseDialog
import com.nortenix.common.dialog.BaseDialog.DialogCloseListener

class ContactsSyncDialog(
    context: Context,
    val dialogListener: DialogCloseListener<Dialog>
) : BaseDialog(
    context,
    R.layout.layout_contacts_sync_dialog
) {
    override fun show() {
        setPositiveAction(R.id.buttonOk)
        setOnDialogCloseListener(dialogListener)
        super.show()
    }
}
