package com.nortenix.app.kotlin.home

import com.nortenix.common.dialog.BaseDialog

/**
 * Handles both dialog buttons; onErrorPositiveAction is the only captured state.
 */
class HandleErrorsCloseListener(@JvmField val onErrorPositiveAction: () -> Unit) : BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun onPositiveAction(value: Any?)

    override external fun onNegativeAction(value: Any?)
}
