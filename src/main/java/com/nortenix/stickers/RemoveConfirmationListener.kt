package com.nortenix.stickers

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog result callback. activity may be null, and both actions run in native code.
 */
class RemoveConfirmationListener(
    val onConfirm: () -> Unit,
    val activity: DownloadActivity?
) : BaseDialog.DialogCloseListener<Any> {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onNegativeAction(value: Any?)

    external override fun onPositiveAction(value: Any?)
}
