package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.payment.SendCallAgainData

import kotlin.jvm.internal.Lambda

object `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$1`: Lambda<Unit>(1), (SendCallAgainData) -> Unit {
    /**
     * Runs once, on first access to this object, before invoke can run.
     */
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(sendCallAgainData: SendCallAgainData)
}
