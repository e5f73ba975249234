package com.nortenix.app.kotlin.chat.contact

import com.nortenix.app.kotlin.chat.contact.dialog.ContactsSyncDialog

/**
 * Used as a plain () -> Unit callback. The activity it holds may be null. With the contacts
 * permission granted, the sync dialog shows.
 */
class OnCreateDialogAction(private val activity: ManageContactsActivity?) : () -> Unit {
    override fun invoke() {
        activity?.let { ContactsSyncDialog(it, ManageContactsDialogCloseListener(it)).show() }
    }
}
