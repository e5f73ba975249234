/*
 * Routes the error dialog's two buttons to the callbacks that each showErrorAndContinue caller
 * passes in.
 */
package com.nortenix.app.kotlin

import com.nortenix.common.dialog.BaseDialog

// Dialog listener created by SplashActivity.showErrorAndContinue.
class ShowErrorAndContinueDialogListener(
    @JvmField val onAccept: () -> Unit,
    @JvmField val onReject: () -> Unit
) : BaseDialog.DialogCloseListener<Any?> {
    /**
     * By default this closes the app.
     */
    override fun onNegativeAction(value: Any?) {
        onReject()
    }

    override fun onPositiveAction(value: Any?) {
        onAccept()
    }
}
