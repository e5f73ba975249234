/*
 * Dialog close listener that finishes the activity on either action, so closing the dialog either
 * way ends that activity.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.dialog.BaseDialog

class ValidateAppVersionFinishListener(
    private val activity: BasePaymentActivity
) : BaseDialog.DialogCloseListener<Any?> {

    override fun onPositiveAction(value: Any?) {
        activity.finish()
    }

    override fun onNegativeAction(value: Any?) {
        activity.finish()
    }
}
