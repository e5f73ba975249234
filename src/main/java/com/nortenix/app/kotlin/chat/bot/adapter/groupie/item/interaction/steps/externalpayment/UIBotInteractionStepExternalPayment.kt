/*
 * Turns a chat message into an external-payment bot step, keeping the message text as a payment
 * request id. On each header update, a present id becomes the step's StartInteraction action and
 * the shared action button is shown with that action's text. With no id, the button is hidden.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.externalpayment

import android.view.View
import android.widget.Button

import co.weldania.core.dao.Message

import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral

open class UIBotInteractionStepExternalPayment : UIBotInteractionStepGeneral {
    companion object {
        fun convert(message: Message): UIBotInteractionStepExternalPayment {
            return UIBotInteractionStepExternalPayment(message)
        }
    }

    /**
     * This stays null when the message has no text, and a null value hides the action button.
     */
    var paymentRequestId: String? = null

    constructor(message: Message) : super(message) {
        message.textString?.let {
            paymentRequestId = it
        }
    }

    override fun updateInteractionHeaderAndFooter(messageItem: BotInteractionMessageItem) {
        paymentRequestId?.let {
            // The action is rebuilt on every header update, and interactionId must be non-null
            // here because the !! throws otherwise.
            action =
                BotInteractionMessageItem.InteractionAction.StartInteraction(
                    "View Details",
                    interactionId!!,
                    it
                )
            messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.visibility =
                View.VISIBLE

            messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.text =
                action?.actionText

        } ?: run {
            messageItem.itemView?.findViewById<Button>(R.id.btnInteractionAction)?.visibility =
                View.GONE
        }

    }
}
