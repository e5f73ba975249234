package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * One-argument lambda holding the activity; invoke is implemented natively.
 */
internal class CnicNestedFunction(private val activity: UpdateCNICActivity) : Lambda<Any>(1), Function1<Any?, Any> {
    external override fun invoke(p1: Any?): Any

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
