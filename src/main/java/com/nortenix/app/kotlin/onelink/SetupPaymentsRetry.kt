/*
 * Retry given to handleApiResult when the payment sources fail: calls getPaymentSources.
 */
package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class SetupPaymentsRetry(@JvmField val activity: OneLinkPayAmountActivity): Lambda<Unit>(0), () -> Unit {

    override fun invoke() = activity.getPaymentSources()
}
