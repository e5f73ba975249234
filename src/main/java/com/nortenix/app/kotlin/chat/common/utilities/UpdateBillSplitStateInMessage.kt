/*
 * Copies a payment request's deleted flag and state into the message's bill_split keys, then saves
 * both with one update call.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import co.weldania.core.dao.Message
import com.nortenix.app.common.models.PaymentRequest

suspend fun updateBillSplitStateInMessage(message : Message, paymentRequest: PaymentRequest) {
    message.setValueForKey(paymentRequest.isBillSplitDeleted, "bill_split_is_deleted")
    message.setValueForKey(paymentRequest.state, "bill_split_state")
    message.update()
}
