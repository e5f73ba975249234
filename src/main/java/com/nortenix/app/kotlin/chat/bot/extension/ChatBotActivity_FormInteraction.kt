package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.api.InteractionRequest
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.common.utils.Constants

fun BotInteractionsFragment.onFormAction(interaction: Interaction, action: Action?, dialog: InteractionDialog?) {
    action?.run {
        when(type) {
            // Termination and the new start are sent back to back; the start does not wait for the
            // termination result. The new request carries the form's data for the ended
            // interaction's id.
            Constants.ACTION_TYPE_FORM -> {
                terminateInteraction(interaction, dialog)

                val terminateInteractionRequest = InteractionRequest(
                    chatBotViewModel.chatBot?.botJidLocalPart!!,
                    interaction.interactionId,
                    HashMap(interaction.getData().mapValues { it.value.orEmpty() })
                )

                startInteraction(terminateInteractionRequest)
            }
        }
    }
}
