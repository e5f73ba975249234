package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

/**
 * Unlike the other two showTransferMpin lambdas, this one captures the activity.
 */
class ShowTransferMpinActivityLambda(@JvmField val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The MPIN dialog's builder step: the progress shown so far is hidden. */
    override operator fun invoke(p0: Any?): Any? {
        activity.hideProgressDialog()
        return Unit
    }
}
