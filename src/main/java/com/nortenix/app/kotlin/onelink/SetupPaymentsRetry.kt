package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$1$1$2`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {

    override fun invoke() = `$this_setupPayments`.getPaymentSources()
}
