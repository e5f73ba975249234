/*
 * Callback that accepts a SendCallAgainData value and ignores it.
 */
package com.nortenix.debitcard.fragments.change_pin

import com.nortenix.common.model.payment.SendCallAgainData

class IgnoreSendCallAgainData : (SendCallAgainData) -> Unit {
    override fun invoke(data: SendCallAgainData) {}
}
