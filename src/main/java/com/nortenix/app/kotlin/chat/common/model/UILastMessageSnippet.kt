/*
 * Carries what a chat list shows for a conversation's latest message: icon resource, text, message
 * type and an optional payment transaction.
 */
package com.nortenix.app.kotlin.chat.common.model

import co.weldania.core.types.MessageType
import com.nortenix.app.payment.transaction.model.Transaction

data class UILastMessageSnippet(
    var iconResourceId: Int = 0,
    var messageText: String? = null,
    var messageType: MessageType? = null,
    var transactionResponse: Transaction? = null
)
