package com.nortenix.app.payment.payment_request.ui

import com.nortenix.common.model.payment.SendCallAgainData
import kotlin.jvm.internal.Lambda

class SetupPaymentsCheckLambda(@JvmField val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The transfer is to be sent again: the MPIN with the retry data. */
    override operator fun invoke(p0: Any?): Any? {
        activity.askMpin(SetupPaymentsStatusLambda(activity), p0 as SendCallAgainData?)
        return Unit
    }
}
