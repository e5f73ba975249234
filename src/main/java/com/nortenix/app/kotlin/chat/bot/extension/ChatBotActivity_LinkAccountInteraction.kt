/*
 * Runs the account-linking flow for a bot's merchant. The top bar from createLinkAccountTopBar and
 * the drop-down from showAccountDropDown are the entry points: they open the link dialog, switch
 * the active account, or start the manage-accounts screen. Every request is an
 * AccountMappingRequest sent through chatBotViewModel.updateMerchantMapping and observed with this
 * activity as lifecycle owner, and a progress dialog is shown before each one. The OTP request's
 * answer comes back to handleMerchantOTPRequested, which replaces the link dialog with an OTP-only
 * one on the same LinkAccountInteraction. Verify and switch answers go to the activity's
 * botUserAccountMappingObserver.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.ManageAccountActivity
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.dialog.LinkAccountInteractionDialog
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.action.CancelAction
import com.nortenix.app.kotlin.chat.bot.model.action.SubmitAction
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.LinkedAccountResponse
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.common.model.Result

/**
 * Link first sends the merchant user id (the merchant answers with an OTP), then the OTP; cancel
 * closes the dialog.
 */
fun ChatBotActivity.onLinkAccountAction(interaction: LinkAccountInteraction, action: Action, dialog: InteractionDialog) {
    // Without a loaded bot the action is dropped entirely, so even cancel leaves the dialog open.
    val chatBot = chatBotViewModel.chatBot ?: return
    // Action types other than cancel and submit are ignored.
    when (action) {
        is CancelAction -> dialog.close()
        is SubmitAction -> {
            // The interaction's otpCode selects the stage: null sends a link request with no code,
            // and anything else sends a verify request carrying that code.
            val otpCode = interaction.otpCode
            if (otpCode == null) {
                requestMerchantOTP(mappingRequest(chatBot, interaction.merchantUserId, null, AccountMappingRequest.ACTION_LINK_USER), interaction)
            } else {
                // The code is cleared before sending, so a later submit that sets no new code goes
                // back to requesting an OTP rather than resending this one.
                interaction.otpCode = null
                verifyMerchantOTP(mappingRequest(chatBot, interaction.merchantUserId, otpCode, AccountMappingRequest.ACTION_VERIFY_OTP))
            }
        }
    }
}

/** The request for this bot's merchant, from the signed-in user. */
private fun mappingRequest(chatBot: ChatBot, merchantUserId: String?, otpCode: String?, subAction: String) =
    AccountMappingRequest(
        chatBot.botJidLocalPart, merchantUserId, ChatHelper.getCurrentUserJidLocalPart(),
        ChatHelper.getCurrentUser()?.nortenixID, otpCode, subAction
    )

/**
 * Receives each emission observed by requestMerchantOTP, together with the interaction that
 * started it.
 */
fun ChatBotActivity.onMerchantOTPRequested(linkAccountInteraction: LinkAccountInteraction, result: Result<*>) =
    handleMerchantOTPRequested(linkAccountInteraction, result)

/**
 * The verify answer is handed straight to botUserAccountMappingObserver through
 * onMerchantOTPVerified.
 */
private fun ChatBotActivity.verifyMerchantOTP(accountMappingRequest: AccountMappingRequest) {
    showProgressDialog()
    chatBotViewModel.updateMerchantMapping(accountMappingRequest)
        .observe(this, Observer { onMerchantOTPVerified(it) })
}

fun ChatBotActivity.onMerchantOTPVerified(result: Result<*>) = handleMerchantOTPVerified(result)

/** A verified OTP links the account: the bot keeps the accounts the merchant returned. */
@Suppress("UNCHECKED_CAST")
private fun ChatBotActivity.handleMerchantOTPVerified(result: Result<*>) =
    botUserAccountMappingObserver.onChanged(result as Result<LinkedAccountResponse>)

/**
 * The rows are built fresh on each call: one per linked account, labelled by userName or else
 * userId, followed by the link row and the manage row.
 */
fun ChatBotActivity.showAccountDropDown(chatBot: ChatBot) {
    val content = LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(android.R.drawable.dialog_holo_light_frame)
    }
    // The last argument makes the popup focusable.
    val popupWindow = PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
    // Each call appends one padded TextView, so the order of the calls is the order of the rows.
    fun entry(text: String?, onClick: (View) -> Unit) = content.addView(TextView(this).apply {
        this.text = text
        setPadding(32, 24, 32, 24)
        setOnClickListener(onClick)
    })
    // A null list leaves only the two fixed rows.
    chatBot.linkedAccountsList?.forEach { merchantUser ->
        entry(merchantUser.userName ?: merchantUser.userId) {
            onAccountEntryClick(popupWindow, this, chatBot, merchantUser, it)
        }
    }
    entry(getString(R.string.chat_bot_link_account)) { onLinkAccountEntryClick(chatBot, popupWindow, it) }
    entry(getString(R.string.chat_bot_manage_accounts)) { onManageAccountsEntryClick(popupWindow, chatBot, it) }
    // The popup is anchored under the link-account bar, so that view must be in the layout.
    popupWindow.showAsDropDown(findViewById(R.id.txtLinkAccountBar))
}

fun ChatBotActivity.onLinkAccountEntryClick(chatBot: ChatBot, popupWindow: PopupWindow, it: View) =
    openLinkAccountFromDropDown(chatBot, popupWindow, it)

/**
 * The parameter order differs from openManageAccountsFromDropDown: chat bot first, popup window
 * second.
 */
private fun ChatBotActivity.openLinkAccountFromDropDown(chatBot: ChatBot, popupWindow: PopupWindow, it: View) {
    // The popup is dismissed before the dialog opens over the screen.
    popupWindow.dismiss()
    showLinkAccountDialog(chatBot)
}

fun ChatBotActivity.onManageAccountsEntryClick(popupWindow: PopupWindow, chatBot: ChatBot, it: View) =
    openManageAccountsFromDropDown(popupWindow, chatBot, it)

private fun ChatBotActivity.openManageAccountsFromDropDown(popupWindow: PopupWindow, chatBot: ChatBot, it: View) {
    popupWindow.dismiss()
    // Request code 5550 makes the interaction screen rebuild this bar when accounts changed.
    startActivityForResult(
        Intent(this, ManageAccountActivity::class.java).putExtra(ManageAccountActivity.CHAT_BOT_ENTITY_ID, chatBot.entityId),
        5550
    )
}

/** A bar above the chat names the default linked account, or invites to link one. */
fun ChatBotActivity.createLinkAccountTopBar(chatBot: ChatBot?) {
    // A null bot, or one whose accountMappingEnabled is false or null, hides the bar instead.
    if (chatBot?.accountMappingEnabled != true) return removeLinkAccountTopBar()
    // In layouts without the bar, this function does nothing.
    val bar = findViewById<TextView>(R.id.txtLinkAccountBar) ?: return
    // If several accounts are flagged as default, the first one in the list names the bar.
    val defaultUser = chatBot.linkedAccountsList?.find { it.isDefault() }
    // Example: a default account with no userName and userId "u42" gives the linked-as text with
    // "u42". With no default account, the bot's mappingText is used, or else the generic
    // link-account string.
    bar.text = if (defaultUser != null) getString(R.string.chat_bot_linked_as, defaultUser.userName ?: defaultUser.userId)
    else chatBot.mappingText ?: getString(R.string.chat_bot_link_account)
    bar.visibility = View.VISIBLE
    // The list is read at tap time from the same ChatBot object, so later changes to
    // linkedAccountsList change what a tap opens.
    bar.setOnClickListener {
        if (chatBot.linkedAccountsList.isNullOrEmpty()) showLinkAccountDialogFromBar(it)
        else showAccountDropDownFromBar(it)
    }
}

/**
 * The interaction is passed along so the OTP step continues the same LinkAccountInteraction.
 */
private fun ChatBotActivity.requestMerchantOTP(accountMappingRequest: AccountMappingRequest, interaction: LinkAccountInteraction) {
    showProgressDialog()
    chatBotViewModel.updateMerchantMapping(accountMappingRequest)
        .observe(this, Observer { onMerchantOTPRequested(interaction, it) })
}

/** The merchant sent its OTP: the dialog asks for it. */
private fun ChatBotActivity.handleMerchantOTPRequested(linkAccountInteraction: LinkAccountInteraction, it: Result<*>) {
    // Hides the progress dialog shown by requestMerchantOTP.
    hideProgressDialog()
    val chatBot = chatBotViewModel.chatBot
    // A success with no loaded bot also falls through to the error message.
    if (it.success && chatBot != null) showLinkAccountOTPDialog(chatBot, linkAccountInteraction)
    else showAPIErrorMessage(it)
}

fun ChatBotActivity.removeLinkAccountTopBar() {
    findViewById<View>(R.id.txtLinkAccountBar)?.visibility = View.GONE
}

/**
 * Asks the merchant to make merchantUserId the active account; no OTP is involved.
 */
fun ChatBotActivity.switchAccount(chatBot: ChatBot, merchantUserId: String) {
    showProgressDialog()
    chatBotViewModel.updateMerchantMapping(mappingRequest(chatBot, merchantUserId, null, AccountMappingRequest.ACTION_SWITCH_USER))
        .observe(this, botUserAccountMappingObserver)
}

fun ChatBotActivity.showLinkAccountDialog(chatBot: ChatBot) {
    // A fresh interaction is built each time, so no otpCode carries over and the first submit
    // requests an OTP.
    val interaction = LinkAccountInteraction(chatBot.mappingText, chatBot.otpText)
    // The dialog is stored on the interaction so showLinkAccountOTPDialog can close it when the
    // OTP step begins.
    interaction.dialog = LinkAccountInteractionDialog(this, interaction).apply {
        setChatBot(chatBot)
        setActionCallback(this@showLinkAccountDialog)
        show()
    }
}

fun ChatBotActivity.showLinkAccountOTPDialog(chatBot: ChatBot, linkAccountInteraction: LinkAccountInteraction) {
    // Closes the link dialog, if there is one, before the OTP-only dialog takes its place on the
    // interaction.
    linkAccountInteraction.dialog?.close()
    linkAccountInteraction.dialog = LinkAccountInteractionDialog(this, linkAccountInteraction).apply {
        isOTPOnly = true
        setChatBot(chatBot)
        setActionCallback(this@showLinkAccountOTPDialog)
        show()
    }
}

/**
 * Takes the activity as a parameter rather than as the receiver.
 */
fun onAccountEntryClick(popupWindow: PopupWindow, activity: ChatBotActivity, chatBot: ChatBot, merchantUser: MerchantUserDetails, it: View) =
    switchAccountFromDropDown(popupWindow, activity, chatBot, merchantUser, it)

private fun switchAccountFromDropDown(popupWindow: PopupWindow, activity: ChatBotActivity, chatBot: ChatBot, merchantUser: MerchantUserDetails, it: View) {
    popupWindow.dismiss()
    // For an account without a userId, the click only dismisses the popup.
    merchantUser.userId?.let { activity.switchAccount(chatBot, it) }
}
