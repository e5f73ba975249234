package com.nortenix.app.kotlin.chip

import com.nortenix.app.kotlin.base.BasePaymentActivity
import com.nortenix.common.dialog.BaseDialog

/**
 * Closes the chip-in detail screen (sent or received) once the dialog its handleInit shows is
 * dismissed either way. Keeps a strong reference to the activity for as long as this listener
 * stays reachable.
 */
class HandleInitDialogCloseListener(val activity: BasePaymentActivity) : BaseDialog.DialogCloseListener<Any> {

    override fun onNegativeAction(data: Any?) {
        activity.finish()
    }

    override fun onPositiveAction(data: Any?) {
        activity.finish()
    }
}
