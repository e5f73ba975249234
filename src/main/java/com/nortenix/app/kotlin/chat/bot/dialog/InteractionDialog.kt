/*
 * Base class for the chatbot's interaction dialogs. The init block looks up the title, description
 * and optional close views and fills them from the interaction. show() then turns each item into a
 * view in the content layout through ItemViewFactory, and turns each action into a button through
 * ActionViewFactory. Button clicks, the close button, cancelDueToError and closeWithError all go
 * to the abstract onDialogAction. Call setChatBot and setActionCallback before show(), because
 * show() passes chatBot to text item views at that point.
 */
package com.nortenix.app.kotlin.chat.bot.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.factory.ActionViewFactory
import com.nortenix.app.kotlin.chat.bot.factory.ItemViewFactory
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CallAction
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.ScanAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.app.kotlin.chat.bot.model.item.BaseItem
import com.nortenix.app.kotlin.chat.bot.model.item.CatalogItem
import com.nortenix.app.kotlin.chat.bot.model.item.DateTimeItem
import com.nortenix.app.kotlin.chat.bot.model.item.DropdownItem
import com.nortenix.app.kotlin.chat.bot.model.item.ExternalItem
import com.nortenix.app.kotlin.chat.bot.model.item.InfographicItem
import com.nortenix.app.kotlin.chat.bot.model.item.SelectionItem
import com.nortenix.app.kotlin.chat.bot.model.item.TextItem
import com.nortenix.common.dialog.BaseDialog
import timber.log.Timber

/**
 * Subclasses only have to implement onDialogAction. The layout must contain lytContent,
 * lytActions, txtTitle and txtDescription.
 */
abstract class InteractionDialog(
    val context: Context,
    val interaction: Interaction,
    layoutRes: Int = R.layout.bot_interaction_dialog,
    theme: Int = R.style.AppInteractionDialogDialogTheme
) : BaseDialog(
    context,
    layoutRes,
    theme
), View.OnClickListener {

    private lateinit var txtTitle: TextView
    private lateinit var txtDescription: TextView
    /**
     * This is nullable so that a layout without btnClose still works. In that case show() skips
     * attaching the listener.
     */
    private var btnClose: View? = null

    internal var actionCallback: DialogActionInterface? = null
    /**
     * If setChatBot was not called before show(), text item views get null here.
     */
    internal var chatBot: ChatBot? = null

    /**
     * The button container is looked up again on every call instead of being cached.
     */
    private fun getActionView(): LinearLayout = dialog.findViewById(R.id.lytActions)

    // Cancels the dialog with the interaction's cancel action, or with a new one if it has none
    internal fun cancelDueToError() {
        var cancelAction: Action? = interaction.actions?.find { it is CancelAction }
        if (null == cancelAction) cancelAction = CancelAction(emptyMap())

        // The cancel goes through the same subclass handler as a button click.
        onDialogAction(interaction, cancelAction, this)
    }

    // Dismisses the dialog without sending any action
    fun close() {
        dialog?.dismiss()
    }

    // Shows the given error (or a default one) and sends a cancel action
    fun closeWithError(error: String? = null) {
        // Any failure while showing the Toast is swallowed, so the cancel action below is still
        // sent.
        try {
            Toast.makeText(
                context,
                error ?: context.getString(R.string.error_web_interaction),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Throwable) {}

        // Unlike cancelDueToError, this always sends a fresh CancelAction and ignores any cancel
        // action the interaction defines.
        onDialogAction(interaction, CancelAction(emptyMap()), this)
    }

    /**
     * T is inferred from the call site; in show() it comes from the factory's parent parameter
     * type.
     */
    internal fun <T : View> getContentView(): T = dialog.findViewById<T>(R.id.lytContent)

    // This method will return a list of BaseItems which have data that could not be validated
    internal fun getComponentsWithInvalidData(interaction: Interaction): List<BaseItem?>? {
        var x: List<BaseItem?>? = null
        try {
            // Keeps only items whose isValidInput is false, so an empty list means every item
            // passed. A null items list gives null. A null item (a type this app does not show)
            // is skipped; an item whose check throws counts as invalid.
            x = interaction.items?.filter { item ->
                item != null && try { item.isValidInput().not() } catch (e: Exception) { true }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).d(e, "Item validation failed")
            // If the filtering itself throws, this returns a one-element list. It is non-empty, so
            // it reads like a validation failure and never like a pass.
            x = listOf(null)
        }
        return x
    }

    /**
     * Title and description getters are wrapped in try blocks. If one throws, that field shows
     * null text instead of failing construction.
     */
    init { /* Don't allow the dialog to be cancelled with the back button */
        dialog.setCancelable(false)

        /* Initialize views */
        txtTitle = dialog.findViewById(R.id.txtTitle)
        txtDescription = dialog.findViewById(R.id.txtDescription)
        btnClose = dialog.findViewById(R.id.btnClose)
        /* Set texts */
        txtTitle.text = try { interaction.title } catch (e: Throwable) { null }
        txtDescription.text = try { interaction.description } catch (e: Throwable) { null }

        /* Hide empty description */
        if(txtDescription.text.isNullOrBlank())
            txtDescription.visibility = View.GONE
    }

    /**
     * This is called for action button clicks, the close button, cancelDueToError and
     * closeWithError. The action is null when no action type matches the clicked view's tag.
     */
    abstract fun onDialogAction(
        interaction: Interaction,
        action: Action?,
        dialog: InteractionDialog
    )

    // Whether the dialog is currently showing
    fun isVisible(): Boolean = dialog?.isShowing ?: false

    override fun onClick(v: View?) {
        // The clicked view's tag is compared with each action's type, and the first match wins.
        // For example, a close button whose tag matches no action type passes null.
        onDialogAction(interaction, interaction.actions?.find { it?.type == (v as View).tag }, this)
    }

    /**
     * apply returns this dialog, so the setters can be chained before show().
     */
    fun setActionCallback(dialogActionCallback: DialogActionInterface) = apply {
        this@InteractionDialog.actionCallback = dialogActionCallback
    }

    fun setChatBot(chatBot: ChatBot) = apply {
        this@InteractionDialog.chatBot = chatBot
    }

    fun setDescription(
        message: String?
    ) = apply {
        // This overwrites the text set in init but leaves visibility as it is.
        txtDescription.text = message
    }

    fun setTitle(
        title: String?
    ) = apply {
        txtTitle.text = title
    }

    override fun show() {
        // The window attributes are set after super.show(), making the dialog full width with
        // height wrapping its content.
        super.show()

        // Hook click listener to the close button
        btnClose?.setOnClickListener(this)

        dialog?.window?.attributes = dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Create fields
        interaction.items?.forEach {

            if (it is TextItem) {
                ItemViewFactory.createTextView(
                    chatBot = chatBot,
                    parent = getContentView(),
                    it
                )
            } else if (it is DropdownItem)
                ItemViewFactory.createDropdownView(
                    parent = getContentView(),
                    it
                )
            else if (it is SelectionItem)
                ItemViewFactory.createSelectionView(
                    parent = getContentView(),
                    it
                )
            else if (it is DateTimeItem)
                ItemViewFactory.createDateTimeView(
                    parent = getContentView(),
                    it
                )
            else if (it is CatalogItem) {
                ItemViewFactory.createCatalogView(
                    parent = getContentView(),
                    it
                )
            } else if (it is InfographicItem) {
                ItemViewFactory.createInfographicView(
                    parent = getContentView(),
                    it
                )
            } else if (it is ExternalItem)
                ItemViewFactory.createExternalView(
                    parent = getContentView(),
                    it
                )
        }

        /* Only create action buttons for interactions that aren't Account Links */
        interaction.takeIf { it !is LinkAccountInteraction }?.let {

            // Add the common actions
            interaction.actions?.forEach {
                if (it is CallAction)
                    ActionViewFactory.createActionButton(
                        parent = getActionView(),
                        action = it,
                        onClickCallback = this@InteractionDialog
                    )
                else if (it is SubmitAction)
                    ActionViewFactory.createActionButton(
                        parent = getActionView(),
                        action = it,
                        onClickCallback = this@InteractionDialog
                    )
                else if (it is CancelAction)
                    ActionViewFactory.createActionButton(
                        parent = getActionView(),
                        action = it,
                        onClickCallback = this@InteractionDialog
                    )
                else if (it is ScanAction)
                    ActionViewFactory.createActionButton(
                        parent = getActionView(),
                        action = it,
                        onClickCallback = this@InteractionDialog
                    )
            }
        }
    }

    companion object{
        /**
         * This is the tag used for Timber logging in getComponentsWithInvalidData.
         */
        val TAG: String = InteractionDialog::class.java.simpleName
    }
}
