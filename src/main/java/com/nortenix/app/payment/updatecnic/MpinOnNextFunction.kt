package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * Holds a (String) -> Unit callback behind an untyped one-argument invoke.
 */
internal class MpinOnNextFunction(private val onNext: (String) -> Unit) : Lambda<Any>(1), Function1<Any?, Any> {
    external override fun invoke(p1: Any?): Any

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
