package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.CatalogInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction

/**
 * A custom dialog implementation for presenting catalog-based interactions to the user.
 */
internal class CatalogInteractionDialog(
    context: Context,
    catalogInteraction: CatalogInteraction,
    @LayoutRes layoutRes: Int = R.layout.bot_catalog_dialog
) : InteractionDialog(context, catalogInteraction, layoutRes) {

    /**
     * Handles the action callback for this dialog.
     *
     * @param interaction The interaction associated with the action.
     * @param action The action that was performed.
     * @param dialog The dialog where the action occurred.
     */
    override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {

        // Catalog actions are forwarded unchanged, without validation. If no actionCallback is
        // set, the action is silently dropped.
        actionCallback?.onDialogAction(interaction, action, dialog)
    }
}
