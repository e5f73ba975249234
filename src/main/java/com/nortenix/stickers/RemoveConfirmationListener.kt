package com.nortenix.stickers

import com.nortenix.common.dialog.BaseDialog

/**
 * Dialog result callback: a confirmed removal runs onConfirm. activity may be null.
 */
class RemoveConfirmationListener(
    val onConfirm: () -> Unit,
    val activity: DownloadActivity?
) : BaseDialog.DialogCloseListener<Any> {


    override fun onNegativeAction(value: Any?) {}

    override fun onPositiveAction(value: Any?) {
        onConfirm()
    }
}
