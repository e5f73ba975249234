package com.nortenix.app.payment.payment_request.ui

import com.nortenix.app.callTransferApi
import kotlin.jvm.internal.Lambda
class SetupPaymentsActivityLambda(@JvmField val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    /** The MPIN entered after the confirmation: the transfer. */
    override operator fun invoke(p0: Any?): Any? {
        activity.callTransferApi(p0 as String)
        return Unit
    }
}
