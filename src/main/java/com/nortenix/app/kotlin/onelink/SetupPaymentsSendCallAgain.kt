package com.nortenix.app.kotlin.onelink

import com.nortenix.common.model.payment.SendCallAgainData

import kotlin.jvm.internal.Lambda

object SetupPaymentsSendCallAgain: Lambda<Unit>(1), (SendCallAgainData) -> Unit {

    // The sources are asked for once more from the screen, not sent again here.
    override fun invoke(sendCallAgainData: SendCallAgainData) {}
}
