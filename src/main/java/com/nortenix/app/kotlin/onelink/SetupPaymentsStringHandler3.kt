package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$2$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(message: String?) { message?.let { `$this_setupPayments`.showToast(it) } }
}
