/*
 * Adapts a typed String callback to the untyped one-argument form passed to the MPIN dialog,
 * casting its argument to String before forwarding it.
 */
package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

internal class MpinOnNextFunction(private val onNext: (String) -> Unit) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any = onNext(p1 as String)
}
