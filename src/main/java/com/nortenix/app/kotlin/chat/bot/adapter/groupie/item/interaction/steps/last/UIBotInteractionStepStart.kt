/*
 * Wraps a chat message as a start bot step. Its title is read from the message's
 * botInteractionTitle key after the general constructor has run.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral

open class UIBotInteractionStepStart : UIBotInteractionStepGeneral {
    companion object {
        fun convert(message: Message): UIBotInteractionStepStart {
            return UIBotInteractionStepStart(message)
        }
    }

    constructor(message: Message) : super(message) {
        title = message.stringForKey("botInteractionTitle")
    }
}
