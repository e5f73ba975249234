/*
 * A shared no-argument callback that does nothing and returns Unit.
 */
package com.nortenix.app.payment.payment_request.ui

import kotlin.jvm.internal.Lambda

object ShowTransferMpinEmptyLambda : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? = Unit
}
