package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

/**
 * The class name must stay as it is, because the native invoke is found by it.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$2$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(message: String?)
}
