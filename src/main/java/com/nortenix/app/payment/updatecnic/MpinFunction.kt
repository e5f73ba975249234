package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * One-argument singleton; its init loads the library on first access.
 */
internal object MpinFunction : Lambda<Any>(1), Function1<Any?, Any> {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(p1: Any?): Any
}
