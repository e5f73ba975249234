/*
 * Handles an interaction's external action: for the external type it opens the URL stored under
 * the action map's externalData entry as "redirectionUrl", then terminates the interaction. Other
 * types and a null action do nothing.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.content.Intent
import android.net.Uri
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.common.utils.Constants

fun BotInteractionsFragment.onExternalAction(interaction: Interaction, action: Action?, dialog: InteractionDialog?) {
    action?.run {
        when(type) {
            Constants.ACTION_TYPE_EXTERNAL -> {
                Intent(Intent.ACTION_VIEW).let{
                    it.data = Uri.parse((map["externalData"] as? Map<*, *>)?.get("redirectionUrl") as String?)
                    startActivity(it)
                }

                terminateInteraction(interaction, dialog)
            }
        }
    }
}
