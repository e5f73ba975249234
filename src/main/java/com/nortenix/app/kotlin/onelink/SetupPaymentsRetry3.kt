package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class SetupPaymentsRetry3(@JvmField val activity: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {

    // The MPIN asked for again was cancelled: nothing is paid.
    override fun invoke() = activity.hideProgressDialog()
}
