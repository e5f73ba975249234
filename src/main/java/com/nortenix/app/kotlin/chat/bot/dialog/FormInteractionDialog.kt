/*
 * Presents a form interaction in a dialog and decides which user actions reach actionCallback.
 * Submit and call actions first refresh each text, dropdown, selection or date-time item from the
 * dialog's content view, then check the interaction for invalid data. Any failures are shown in
 * the view instead of being forwarded. All other actions go straight to the callback, and nothing
 * is forwarded while actionCallback is null.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.factory.ItemViewFactory
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CallAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.FormInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.item.DateTimeItem
import com.nortenix.app.kotlin.chat.bot.model.item.DropdownItem
import com.nortenix.app.kotlin.chat.bot.model.item.SelectionItem
import com.nortenix.app.kotlin.chat.bot.model.item.TextItem

/**
 * Interaction Type: Form
 *
 * 'Form' interaction type.
 * Different form interaction items can be used for dynamic creation of form using this interaction type.
 */
internal class FormInteractionDialog(
    context: Context,
    val formInteraction: FormInteraction,
    @LayoutRes layoutRes: Int = R.layout.bot_interaction_dialog
) : InteractionDialog(context, formInteraction, layoutRes) {

    /**
     * Submit and call actions first copy the entered values from the views into the items and
     * are only passed on when all items hold valid data.
     */
    override fun onDialogAction(interaction: Interaction, action: Action?, dialog: InteractionDialog) {

        // Only these two action types change form data, so only they are validated; a null action
        // falls through to the plain forwarding below.
        if (action is SubmitAction || action is CallAction) {

            // Null items copy nothing, and item types outside these four are skipped, so their
            // values are never refreshed from the view.
            formInteraction.items?.forEach { item ->
                when (item) {
                    is TextItem -> ItemViewFactory.updateTextComponentValue(chatBot, getContentView<LinearLayout>(), item)
                    is DropdownItem -> ItemViewFactory.updateDropdownComponentValue(getContentView<LinearLayout>(), item)
                    is SelectionItem -> ItemViewFactory.updateSelectionComponentValue(getContentView<LinearLayout>(), item)
                    is DateTimeItem -> ItemViewFactory.updateDateTimeComponentValue(getContentView<LinearLayout>(), item)
                }
            }

            // Validation must run after the copy above, or it would check the previously stored
            // values instead of what the user entered.
            val componentsWithInvalidData = getComponentsWithInvalidData(interaction)
            // A null result and an empty list both count as valid.
            if (!componentsWithInvalidData.isNullOrEmpty()) {
                // The action is not forwarded in this case.
                ItemViewFactory.dataValidationFailed(getContentView<LinearLayout>(), componentsWithInvalidData)
            }
            else {

                actionCallback?.onDialogAction(interaction, action, dialog)
            }
        }
        else {

            actionCallback?.onDialogAction(interaction, action, dialog)
        }
    }
}
