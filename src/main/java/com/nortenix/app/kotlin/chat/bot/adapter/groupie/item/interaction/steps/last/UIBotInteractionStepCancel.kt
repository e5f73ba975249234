/*
 * Wraps a chat message as a cancel bot step that adds nothing to UIBotInteractionStepGeneral.
 * convert only calls the constructor.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.last

import co.weldania.core.dao.Message

import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral

open class UIBotInteractionStepCancel : UIBotInteractionStepGeneral {
    companion object {
        fun convert(message: Message): UIBotInteractionStepCancel {
            return UIBotInteractionStepCancel(message)
        }
    }

    constructor(message: Message) : super(message)
}
