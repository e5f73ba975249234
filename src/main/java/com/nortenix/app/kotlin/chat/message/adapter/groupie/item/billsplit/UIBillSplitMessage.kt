/*
 * Wraps a chat Message as a text message item that also exposes bill-split fields. The ids and
 * state are read from the message's keys once, at construction, and paymentRequest starts null for
 * callers to set.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.billsplit

import co.weldania.core.dao.Message
import com.nortenix.app.common.models.PaymentRequest
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.UITextMessage

data class UIBillSplitMessage(val billSplitMessage: Message) : UITextMessage(billSplitMessage) {

    companion object {
        fun convert(message: Message) = UIBillSplitMessage(message)
    }

    var paymentRequest: PaymentRequest? = null

    var billSplitId: String? = billSplitMessage.stringForKey("bill_split_id")
    var paymentRequestId: String? = billSplitMessage.stringForKey("payment_request_id")
    var billSplitState = billSplitMessage.stringForKey("bill_split_state")
    var billSplitIsDeleted: Boolean? = false
    var shouldRefresh: Boolean? = false

    init {
        // Flags keep their default when the message carries no value for them
        message.valueForKey("bill_split_is_deleted")?.let { billSplitIsDeleted = it.toString().toBoolean() }
        message.valueForKey("bill_split_should_refresh")?.let { shouldRefresh = it.toString().toBoolean() }
    }
}
