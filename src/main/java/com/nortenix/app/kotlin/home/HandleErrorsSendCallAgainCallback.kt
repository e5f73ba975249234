/*
 * Forwards the send-call-again data unchanged to onSendCallAgain; HomeActivity.handleErrors passes
 * a no-op when none was given.
 */
package com.nortenix.app.kotlin.home

import com.nortenix.common.model.payment.SendCallAgainData

class HandleErrorsSendCallAgainCallback(@JvmField val onSendCallAgain: (SendCallAgainData) -> Unit) : Function1<SendCallAgainData, Unit> {

    override fun invoke(sendCallAgainData: SendCallAgainData) {
        onSendCallAgain(sendCallAgainData)
    }
}
