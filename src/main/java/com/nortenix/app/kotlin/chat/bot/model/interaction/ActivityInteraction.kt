/*
 * Base for interactions that open a separate screen: subclasses implement startActivity, and each
 * instance gets fixed Done and Cancel actions.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction

abstract class ActivityInteraction(intId: String, aMap: Map<String, Any?>) :
    Interaction(intId, aMap) {

    private val flow: String? by aMap

    /**
     * Runs after Interaction's initializers have set actions to null, so this list replaces that
     * null and is not overwritten.
     */
    init {
        this.actions = arrayListOf(
            SubmitAction(
                mapOf(
                    "text" to "Done",
                    "type" to "submit"
                )
            ),
            CancelAction(
                mapOf(
                    "text" to "Cancel",
                    "type" to "cancel"
                )
            )
        )
    }

    abstract fun startActivity(activity: ChatBotActivity, chatBot: ChatBot)
}
