package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * One-argument singleton: the MPIN dialog's builder block, which keeps the dialog's defaults.
 */
internal object MpinFunction : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = Unit
}
