package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.ExternalInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

/**
 * A custom dialog implementation for presenting an external interaction.
 */
internal class ExternalInteractionDialog(
    context: Context,
    externalInteraction: ExternalInteraction,
    @LayoutRes layoutRes: Int = R.layout.bot_external_dialog
) : InteractionDialog(context, externalInteraction, layoutRes) {

    /**
     * Handles the action callback for this dialog.
     *
     * @param interaction The interaction associated with the action.
     * @param action The action that was performed.
     * @param dialog The dialog where the action occurred.
     */
    override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {

        // External actions are forwarded unchanged, without validation. If no actionCallback is
        // set, the action is silently dropped.
        actionCallback?.onDialogAction(interaction, action, dialog)
    }
}
