package com.nortenix.app.kotlin.chat.contact

import android.app.Dialog
import androidx.lifecycle.LiveData
import com.nortenix.common.dialog.BaseDialog

/**
 * The activity is held for the listener's lifetime and handed to the static callback, which has no
 * receiver of its own. OK on the sync dialog syncs the phone's contacts with the server.
 */
class ManageContactsDialogCloseListener(private val activity: ManageContactsActivity) : BaseDialog.DialogCloseListener<Dialog> {
    companion object {
        /** The sync is done: the contacts are shown anew. */
        @JvmStatic
        internal fun onPositiveActionResult(activity: ManageContactsActivity,
                                            liveData: LiveData<*>,
                                            items: List<*>) {
            liveData.removeObservers(activity)
            activity.loadContacts()
        }
    }

    override fun onPositiveAction(dialog: Dialog?) {
        dialog?.dismiss()
        val liveData = activity.contactsViewModel.syncWithServer()
        liveData.observe(activity, ManageContactsDialogCloseListenerObserver(activity, liveData))
    }

    override fun onNegativeAction(dialog: Dialog?) {
        dialog?.dismiss()
    }
}
