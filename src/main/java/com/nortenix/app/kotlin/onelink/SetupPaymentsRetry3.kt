package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$3$1$3`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {

    // The MPIN asked for again was cancelled: nothing is paid.
    override fun invoke() = `$this_setupPayments`.hideProgressDialog()
}
