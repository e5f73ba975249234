package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument singleton: the MPIN dialog cancelled, the form stays as it is.
 */
internal object MpinCancelFunction : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = Unit
}
