/*
 * Given to handleApiResult for a failed wallet payment: passes the SendCallAgainData to
 * sendCallAgain, with a handler that toasts non-null messages.
 */
package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.payment.SendCallAgainData

import kotlin.jvm.internal.Lambda

class SetupPaymentsSendCallAgain2(@JvmField val activity: OneLinkPayAmountActivity): Lambda<Unit>(1), (SendCallAgainData) -> Unit {

    override fun invoke(sendCallAgainData: SendCallAgainData) =
        activity.sendCallAgain(sendCallAgainData, SetupPaymentsStringHandler2(activity))
}
