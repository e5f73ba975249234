package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$2`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {
    /**
     * This init runs when the class is initialized, before any instance exists.
     */
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke()
}
