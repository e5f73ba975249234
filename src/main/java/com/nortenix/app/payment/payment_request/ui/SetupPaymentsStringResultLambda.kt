/*
 * Runs when the transfer fails: the captured Result<String>'s error message is shown in a dialog
 * whose closing, by either action, returns through openPreviousScreenAfterError.
 */
package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.model.Result
import kotlin.jvm.internal.Lambda

class SetupPaymentsStringResultLambda(@JvmField val activity: VerifyPaymentRequestActivity, @JvmField val result: Result<String>) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The transfer failed: its message, then back. */
    override operator fun invoke(p0: Any?): Any? {
        activity.showErrorDialog(message = result.errorMessage, dialogCloseListener = SetupPaymentsStringDialogListener(activity))
        return Unit
    }
}
