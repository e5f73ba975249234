package com.nortenix.app.payment

import com.nortenix.common.dialog.BaseDialog

/**
 * Closes the error dialog of a failed withdrawal; the activity is held in this field.
 */
class UnloadMoneyActivityPaymentApisSetupPayments21111(@JvmField val activity: UnloadMoneyActivity) :
    BaseDialog.DialogCloseListener<Any?> {
    override fun onNegativeAction(info: Any?) {
    }

    /** The failed withdrawal stays on screen so it can be corrected and sent again. */
    override fun onPositiveAction(info: Any?) {
    }

}
