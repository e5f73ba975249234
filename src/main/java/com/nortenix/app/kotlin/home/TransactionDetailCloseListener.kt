/*
 * Runs onErrorPositiveAction whichever button closes the transaction error dialog; for card
 * history taps, this hides the loader.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.dialog.BaseDialog

class TransactionDetailCloseListener(@JvmField val onErrorPositiveAction: () -> Unit) : BaseDialog.DialogCloseListener<Any?> {

    override fun onPositiveAction(value: Any?) {
        onErrorPositiveAction()
    }

    override fun onNegativeAction(value: Any?) {
        onErrorPositiveAction()
    }
}
