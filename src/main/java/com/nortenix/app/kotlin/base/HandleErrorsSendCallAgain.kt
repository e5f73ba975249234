/*
 * Takes SendCallAgainData and ignores it; invoking it does nothing.
 */
package com.nortenix.app.kotlin.base

import com.nortenix.common.model.payment.SendCallAgainData

internal object HandleErrorsSendCallAgain : (SendCallAgainData) -> Unit {
    override fun invoke(it: SendCallAgainData) {
    }
}
