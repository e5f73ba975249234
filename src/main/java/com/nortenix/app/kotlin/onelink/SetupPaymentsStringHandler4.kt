package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class SetupPaymentsStringHandler4(@JvmField val activity: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {

    /**
     * Null messages must be handled, since the function type is (String?) -> Unit.
     */
    // The payment status's call again only ends its progress.
    override fun invoke(message: String?) = activity.hideProgressDialog()
}
