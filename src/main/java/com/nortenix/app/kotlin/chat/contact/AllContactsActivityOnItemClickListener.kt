package com.nortenix.app.kotlin.chat.contact

import com.nortenix.common.dialog.BaseDialog

// Handles the dialog actions shown when a contact is clicked
class AllContactsActivityOnItemClickListener : BaseDialog.DialogCloseListener<Any> {
    external override fun onPositiveAction(value: Any?)
    external override fun onNegativeAction(value: Any?)

    companion object {
        // Loads the same native library again, and a repeated load of one name is ignored.
        init {
            System.loadLibrary("dilates")
        }
    }
}
