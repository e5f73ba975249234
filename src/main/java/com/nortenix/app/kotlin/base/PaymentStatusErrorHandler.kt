/*
 * Forwards the ErrorModel unchanged to the activity's handleErrors, so payment-status errors go
 * through the activity's own error handling.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.ErrorModel

class PaymentStatusErrorHandler(val activity: BasePaymentActivity) : (ErrorModel) -> Unit {
    override fun invoke(errors: ErrorModel) {
        activity.handleErrors(errors)
    }
}
