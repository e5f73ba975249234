package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

/**
 * Arity 1 matches invoke's single parameter, and message may be null.
 */
class `OneLinkPayAmountActivity_PaymentApisKt$setupPayments$2$1$1$1`(@JvmField val `$this_setupPayments`: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(message: String?) { message?.let { `$this_setupPayments`.showToast(it) } }
}
