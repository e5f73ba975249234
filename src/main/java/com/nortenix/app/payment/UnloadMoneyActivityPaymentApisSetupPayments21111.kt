package com.nortenix.app.payment

import com.nortenix.common.dialog.BaseDialog

/**
 * Both dialog callbacks are native and receive the activity through this field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments21111(@JvmField val activity: UnloadMoneyActivity) :
    BaseDialog.DialogCloseListener<Any?> {
    external override fun onNegativeAction(info: Any?)

    external override fun onPositiveAction(info: Any?)

    companion object {
        // Provides the native implementations of the dialog callbacks
        init {
            // Loaded at class init, before either dialog callback can run.
            System.loadLibrary("dilates")
        }
    }
}
