package com.nortenix.app.payment.updatecnic

import kotlin.jvm.internal.Lambda

/**
 * Zero-argument singleton; its init loads the library on first access.
 */
internal object MpinCancelFunction : Lambda<Any>(0), Function0<Any> {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(): Any
}
