/*
 * Handler that SetupPaymentsSendCallAgain2 passes to sendCallAgain; it toasts a message unless it
 * is null.
 */
package com.nortenix.app.kotlin.onelink

import kotlin.jvm.internal.Lambda

class SetupPaymentsStringHandler2(@JvmField val activity: OneLinkPayAmountActivity): Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(message: String?) { message?.let { activity.showToast(it) } }
}
