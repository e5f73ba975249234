/*
 * Wraps a chat Message for money bubbles and copies its text as the comment and its transaction_id
 * value at construction. transactionSummary starts null and is filled later by the bubble item
 * after a fetch.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.money

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage
import com.nortenix.app.payment.transaction.model.TransactionMainModel

data class UIMoneyMessage(val message: Message) : UIBaseMessage(message) {

    var transactionSummary: TransactionMainModel? = null
    var comment = message.textString
    var transactionId = message.stringForKey("transaction_id")

    companion object {

        fun convert(message: Message): UIMoneyMessage {
            return UIMoneyMessage(message)
        }

    }

}
