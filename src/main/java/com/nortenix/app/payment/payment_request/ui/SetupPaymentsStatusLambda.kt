/*
 * Takes the entered MPIN and passes it to callTransferApi on the held activity.
 */
package com.nortenix.app.payment.payment_request.ui

import com.nortenix.app.callTransferApi
import kotlin.jvm.internal.Lambda

class SetupPaymentsStatusLambda(@JvmField val activity: VerifyPaymentRequestActivity) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? {
        // A null or non-String argument makes this cast throw.
        activity.callTransferApi(p0 as String)
        return Unit
    }
}
