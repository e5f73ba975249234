package com.nortenix.app.kotlin.chat.bot.dialog

import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

/**
 * Interface for dialog action callback.
 * Method will be called when any action that input by user on buttons will trigger from dialog.
 *
 * @param interaction UI interaction type
 * @param action Action that performed on action button by user
 * @param dialog Interaction dialog that was used to display particular dialog
 */
interface DialogActionInterface {

    /**
     * action may be null, so implementations must handle that case.
     */
    fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog)
}
