/*
 * Adapts a typed String callback to the untyped one-argument form by casting its argument.
 */
package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

class ShowTransferMpinLambda(@JvmField val onNext: (String)->Unit) : Lambda<Any?>(1), (Any?) -> Any? {
    override operator fun invoke(p0: Any?): Any? = onNext(p0 as String)
}
