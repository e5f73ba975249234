package com.nortenix.app.kotlin.home

import com.nortenix.common.dialog.BaseDialog

/**
 * Both dialog outcomes are handled here; the captured action is the only state.
 */
class TransactionDetailCloseListener(@JvmField val onErrorPositiveAction: () -> Unit) : BaseDialog.DialogCloseListener<Any?> {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun onPositiveAction(value: Any?)

    override external fun onNegativeAction(value: Any?)
}
