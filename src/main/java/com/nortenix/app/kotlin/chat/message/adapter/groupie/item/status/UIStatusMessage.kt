/*
 * Wraps a chat Message as a status entry for StatusItem, adding nothing beyond UIBaseMessage.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.status

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseMessage

data class UIStatusMessage(val message: Message):UIBaseMessage(message)
