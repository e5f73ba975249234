/*
 * Both dialog buttons run the same onErrorPositiveAction, so callers get one continuation
 * whichever way the dialog closes.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.dialog.BaseDialog

class HandleErrorsCloseListener(@JvmField val onErrorPositiveAction: () -> Unit) : BaseDialog.DialogCloseListener<Any?> {

    override fun onPositiveAction(value: Any?) {
        onErrorPositiveAction()
    }

    override fun onNegativeAction(value: Any?) {
        onErrorPositiveAction()
    }
}
