package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

/**
 * Renaming this class breaks the lookup of its native invoke.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke()
}
