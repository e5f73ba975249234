/*
 * Ignores the SendCallAgainData it receives, because its invoke body is empty.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.payment.SendCallAgainData

internal object HandleErrorsSendCallAgainTwo : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {
    }
}
