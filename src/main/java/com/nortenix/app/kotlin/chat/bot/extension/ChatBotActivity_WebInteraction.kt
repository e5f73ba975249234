/*
 * Handles actions from a web-view interaction's dialog; only a submit has an effect.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

/**
 * The page's callback (a submit) posts the data it handed over.
 */
fun BotInteractionsFragment.onWebAction(
    interaction: Interaction, action: Action?, dialog: InteractionDialog
) {
    // Null and every other action type are ignored.
    if (action is SubmitAction) postInteractionData(interaction, dialog)
}
