/*
 * Handles actions from catalog interaction dialogs shown by BotInteractionsFragment.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CallAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

/** The chosen catalog entries are posted on submit (or call). */
fun BotInteractionsFragment.onCatalogAction(interaction: Interaction?, action: Action?, dialog: InteractionDialog) {
    // A null interaction, or any other action type, is ignored and nothing is posted; otherwise
    // the dialog is passed along with the interaction.
    if (interaction != null && (action is SubmitAction || action is CallAction)) postInteractionData(interaction, dialog)
}
