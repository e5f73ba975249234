package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.payment.SendCallAgainData

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(1), (SendCallAgainData) -> Unit {

    override fun invoke(sendCallAgainData: SendCallAgainData) =
        `$this_setupPayments`.sendCallAgain(sendCallAgainData, `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$1$1`(`$this_setupPayments`))
}
