/*
 * Dialog close listener that runs onAttemptsAvailable on the positive action and ignores the
 * negative action and the passed value.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

class InitializeBioSdkAttemptsDialogListener(
    private val onAttemptsAvailable: () -> Unit
) : BaseDialog.DialogCloseListener<Any> {

    override fun onPositiveAction(value: Any?) {
        onAttemptsAvailable()
    }

    override fun onNegativeAction(value: Any?) {
    }
}
