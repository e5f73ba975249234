package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$4$1$1$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {

    /**
     * Null messages must be handled, since the function type is (String?) -> Unit.
     */
    // The payment status's call again only ends its progress.
    override fun invoke(message: String?) = `$this_setupPayments`.hideProgressDialog()
}
