/*
 * Builds the LiveData observers that ChatBotActivity and BotInteractionsFragment register; each
 * observer calls a public on… function that forwards to a private handler. Wallet emissions show
 * progress while loading, then call one of two callbacks. An interaction result becomes the
 * fragment's current interaction and opens its screen or dialog. Bot messages join their session
 * item or are appended, bot setup either sets up the chat or closes the screen, and
 * account-mapping answers refresh the linked accounts, the menu and the bar. Event payloads are
 * read through consume, and a null from it ends handling.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.view.View
import androidx.lifecycle.Observer
import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.BotInteractionMessageItem
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.UIBotInteractionMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.base.UIBotBaseMessage
import com.nortenix.app.kotlin.chat.bot.adapter.groupie.item.interaction.steps.UIBotInteractionStepGeneral
import com.nortenix.app.kotlin.chat.bot.dialog.CatalogInteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.ExternalInteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.FormInteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.ScanInteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.WebViewInteractionDialog
import com.nortenix.app.kotlin.chat.bot.fragment.BotInteractionsFragment
import com.nortenix.app.kotlin.chat.bot.model.interaction.CatalogInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ExternalInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.FormInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.ScanInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.WebViewInteraction
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.interaction.ActivityInteraction
import com.nortenix.app.kotlin.chat.bot.model.interaction.Interaction
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.activity.Event
import com.nortenix.common.model.Result
import com.nortenix.common.viewmodel.ApiResultUIModel

/**
 * Both callbacks are fixed when the observer is built and are used for every later emission.
 */
fun ChatBotActivity.botWalletStateObserver(
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit, onWalletInactive: () -> Unit
): Observer<ApiResultUIModel<*>> = Observer {
    onWalletState(onWalletInactive, onWalletActive, it)
}

/** The link-account bar's tap: the linked accounts to switch between. */
fun ChatBotActivity.showAccountDropDownFromBar(view: View) {
    // Does nothing until the bot has loaded; the view argument is not read.
    chatBotViewModel.chatBot?.let { showAccountDropDown(it) }
}

fun ChatBotActivity.onWalletState(
    onWalletInactive: () -> Unit,
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit,
    activationResult: ApiResultUIModel<*>
) = handleWalletState(onWalletInactive, onWalletActive, activationResult)

private fun ChatBotActivity.handleWalletState(
    onWalletInactive: () -> Unit,
    onWalletActive: (result: ApiResultUIModel<*>) -> Unit,
    activationResult: ApiResultUIModel<*>
) {
    // A loading emission only shows progress; nothing else in it is read.
    if (activationResult.showProgress) {
        showProgressDialog()
        return
    }
    hideProgressDialog()
    // Without success content, the progress is hidden and neither callback runs.
    val result = activationResult.showSuccess?.content ?: return
    // An active wallet goes on with the same emission; anything else counts as inactive.
    if (result.success && (result.data as? Wallet)?.isAccountActive == true) onWalletActive(activationResult)
    else onWalletInactive()
}

fun BotInteractionsFragment.botInteractionObserver(): Observer<Result<Interaction?>> =
    Observer { onInteractionResult(it) }

fun BotInteractionsFragment.onInteractionResult(result: Result<*>) =
    handleInteractionResult(result)

/**
 * The interaction the bot answered with becomes the current one: activity flows open their screen,
 * a link-account flow its dialog, every other kind its interaction dialog.
 */
private fun BotInteractionsFragment.handleInteractionResult(result: Result<*>) {
    // Progress is hidden first, so it goes away on every path, including the early returns.
    hideProgressDialog()
    // If the fragment is not attached to a ChatBotActivity, the result is dropped.
    val activity = chatBotActivity ?: return
    if (!result.success) {
        activity.handleInteractionError(result)
        return
    }
    // On success the data must be an Interaction or null.
    val interaction = result.data as Interaction?
    currentInteraction = interaction
    // Null means no interaction is current: no dialog opens, and the visible items are refreshed.
    if (interaction == null) {
        updateAllVisibleInteractionItems()
        return
    }
    val chatBot = chatBotViewModel.chatBot
    // Activity and link-account flows need the loaded bot and do nothing without it. The dialog
    // kinds still open without a bot, only without setChatBot.
    when (interaction) {
        is ActivityInteraction -> chatBot?.let { interaction.startActivity(activity, it) }
        is LinkAccountInteraction -> chatBot?.let { activity.showLinkAccountOTPDialog(it, interaction) }
        else -> when (interaction) {
            is FormInteraction -> FormInteractionDialog(activity, interaction)
            is CatalogInteraction -> CatalogInteractionDialog(activity, interaction)
            is ExternalInteraction -> ExternalInteractionDialog(activity, interaction)
            is ScanInteraction -> ScanInteractionDialog(activity, interaction)
            is WebViewInteraction -> WebViewInteractionDialog(activity, interaction)
            else -> null
        }?.apply {
            chatBot?.let { setChatBot(it) }
            setActionCallback(activity)
            // The dialog is stored on the interaction before show, so the interaction holds the
            // dialog that is showing.
            interaction.dialog = this
            show()
        }
    }
}

fun BotInteractionsFragment.botNewBotMessageObserver(): Observer<Result<Event<Any>>> =
    Observer { onNewBotMessage(it) }

fun BotInteractionsFragment.onNewBotMessage(result: Result<*>) =
    handleNewBotMessage(result)

/**
 * A step joins the item of its session (a new item when the session is new); other messages are
 * appended as their own items.
 */
private fun BotInteractionsFragment.handleNewBotMessage(result: Result<*>) {
    // Anything other than a UIBotBaseMessage from consume, including null, ends handling here.
    val message = (result.data as? Event<*>)?.consume() as? UIBotBaseMessage ?: return
    if (message is UIBotInteractionStepGeneral) {
        // The item is looked up by the step's sessionId; an entry of another item type counts as
        // missing.
        val item = sessionMap[message.sessionId] as? BotInteractionMessageItem
        if (item != null) {
            // The step is added to the existing item, then updateDetails refreshes that item in
            // place.
            item.interactionMessage.addStep(step = message)
            item.updateDetails()
        } else {
            // A new item is built from interactionId and this single step; it is not added to
            // sessionMap here.
            processBotMessageHistory(
                listOf(BotInteractionMessageItem(message.interactionId, UIBotInteractionMessage(mutableListOf(message)))), -1
            )
        }
    } else {
        // Messages other than steps are converted by ChatHelper and appended as one item.
        processBotMessageHistory(listOf(ChatHelper.convertToBotItem(message)), -1)
    }
}

fun ChatBotActivity.botInitializationObserver(): Observer<Result<ChatBot>> =
    Observer { onBotInitialized(it) }

fun ChatBotActivity.onBotInitialized(it: Result<*>) = handleBotInitialized(it)

/** The cached bot and then the server's each set up the chat; a failure closes the screen. */
private fun ChatBotActivity.handleBotInitialized(it: Result<*>) {
    // A success with null data is treated like a failure, and the error dialog's callback finishes
    // the activity.
    val chatBot = it.data as ChatBot?
    if (it.success && chatBot != null) setupChat(chatBot)
    else showAPIErrorMessage(it) { finish() }
}

fun ChatBotActivity.botNewNotificationObserver(): Observer<Result<Event<Any>>> =
    Observer { onBotNotification(it) }

fun ChatBotActivity.onBotNotification(it: Result<*>) = handleBotNotification(it)

/** A push for this merchant (a bill, a payment) refreshes the interaction items once. */
private fun ChatBotActivity.handleBotNotification(it: Result<*>) {
    // Refreshes only when consume yields content.
    if ((it.data as? Event<*>)?.consume() != null) botInteractionsFragment.updateAllVisibleInteractionItems()
}

/** The link-account bar's tap when no account is linked yet: the link dialog. */
fun ChatBotActivity.showLinkAccountDialogFromBar(it: View) {
    // Does nothing until the bot has loaded.
    chatBotViewModel.chatBot?.let { showLinkAccountDialog(it) }
}

fun ChatBotActivity.botUserAccountMappingObserver(): Observer<Result<LinkedAccountResponse>> =
    Observer { onUserAccountMapping(it) }

fun ChatBotActivity.onUserAccountMapping(it: Result<*>) = handleUserAccountMapping(it)

/**
 * The merchant's answer to a link, switch or unlink: the bot keeps the accounts it returned, and
 * the bar and the menu follow them.
 */
private fun ChatBotActivity.handleUserAccountMapping(it: Result<*>) {
    // Hides the progress shown before the verify and switch requests.
    hideProgressDialog()
    val response = it.data as LinkedAccountResponse?
    val chatBot = chatBotViewModel.chatBot
    // If any of the three is missing, the error is shown and the linked accounts stay as they
    // were.
    if (!it.success || response == null || chatBot == null) {
        showAPIErrorMessage(it)
        return
    }
    // The merchant's list replaces the old one wholesale; a null list makes the bar treat the bot
    // as unlinked.
    chatBot.linkedAccountsList = response.merchantUserList
    // The menu is updated first, then the bar is rebuilt from the same list.
    updateBotMenu(chatBot)
    createLinkAccountTopBar(chatBot)
    // Replaces the listener that createLinkAccountTopBar just set with one that makes the same
    // choice at tap time.
    findViewById<View>(com.nortenix.app.R.id.txtLinkAccountBar)?.setOnClickListener { view ->
        if (chatBot.linkedAccountsList.isNullOrEmpty()) onUnlinkedBarClick(view)
        else onLinkedBarClick(view)
    }
}

private fun ChatBotActivity.onUnlinkedBarClick(it: View) =
    showLinkAccountDialogFromBar(it)

private fun ChatBotActivity.onLinkedBarClick(it: View) =
    showAccountDropDownFromBar(it)
