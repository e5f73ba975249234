package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$2`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {
    /**
     * Companion init lives in the class static initializer, so it runs once.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke()
}
