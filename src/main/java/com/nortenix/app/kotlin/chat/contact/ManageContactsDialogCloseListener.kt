package com.nortenix.app.kotlin.chat.contact

import android.app.Dialog
import androidx.lifecycle.LiveData
import com.nortenix.common.dialog.BaseDialog

/**
 * The activity is held for the listener's lifetime and handed to the static callback, which has no
 * receiver of its own.
 */
class ManageContactsDialogCloseListener(private val activity: ManageContactsActivity) : BaseDialog.DialogCloseListener<Dialog> {

    companion object {
        init {
            // Later loads of the same library name are ignored, so each class can load it on its
            // own.
            System.loadLibrary("dilates")
        }

        @JvmStatic
        private external fun onPositiveActionResult(activity: ManageContactsActivity,
                                                    liveData: LiveData<*>,
                                                    items: List<*>)
    }

    external override fun onPositiveAction(dialog: Dialog?)

    external override fun onNegativeAction(dialog: Dialog?)
}
