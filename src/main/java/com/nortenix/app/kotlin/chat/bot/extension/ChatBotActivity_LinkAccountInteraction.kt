package com.nortenix.app.kotlin.chat.bot.extension

import android.view.View
import android.widget.PopupWindow
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.AccountMappingRequest
import com.nortenix.app.kotlin.chat.bot.model.api.authentication.MerchantUserDetails
import com.nortenix.app.kotlin.chat.bot.model.interaction.LinkAccountInteraction
import com.nortenix.common.model.Result

// Loads the native library that implements the external functions of this file.
private val nativeLibraryLoaded: Unit = System.loadLibrary("dilates")

/**
 * The top-level initializer above runs on first use of any function here, so the library is loaded
 * before this call.
 */
external fun ChatBotActivity.onLinkAccountAction(interaction: LinkAccountInteraction, action: Action, dialog: InteractionDialog)

external fun ChatBotActivity.`_lambda$q8sicPATzDLf_ybRxV2_oGa2u_w`(linkAccountInteraction: LinkAccountInteraction, result: Result<*>)

private external fun ChatBotActivity.verifyMerchantOTP(accountMappingRequest: AccountMappingRequest)

external fun ChatBotActivity.`_lambda$ARYe92YZ5uAeTJfVWs1IBK6BWog`(result: Result<*>)

private external fun ChatBotActivity.`verifyMerchantOTP$lambda_0`(result: Result<*>)

external fun ChatBotActivity.showAccountDropDown(chatBot: ChatBot)

external fun ChatBotActivity.`_lambda$nGVz22LRQBJ1ccDoPl2h0mQY2lA`(chatBot: ChatBot, popupWindow: PopupWindow, it: View)

/**
 * The parameter order differs from showAccountDropDown$lambda_7: chat bot first, popup window
 * second.
 */
private external fun ChatBotActivity.`showAccountDropDown$lambda_8`(chatBot: ChatBot, popupWindow: PopupWindow, it: View)

external fun ChatBotActivity.`_lambda$PK_m3bj1vj7_dgxdHL4Vf3hfaTw`(popupWindow: PopupWindow, chatBot: ChatBot, it: View)

private external fun ChatBotActivity.`showAccountDropDown$lambda_7`(popupWindow: PopupWindow, chatBot: ChatBot, it: View)

external fun ChatBotActivity.createLinkAccountTopBar(chatBot: ChatBot?)

/**
 * Takes the interaction as well, unlike verifyMerchantOTP, which receives only the mapping
 * request.
 */
private external fun ChatBotActivity.requestMerchantOTP(accountMappingRequest: AccountMappingRequest, interaction: LinkAccountInteraction)

private external fun ChatBotActivity.`requestMerchantOTP$lambda_1`(linkAccountInteraction: LinkAccountInteraction, it: Result<*>)

external fun ChatBotActivity.removeLinkAccountTopBar()

/**
 * merchantUserId is a plain String, and no type ties it to a MerchantUserDetails entry.
 */
external fun ChatBotActivity.switchAccount(chatBot: ChatBot, merchantUserId: String)

external fun ChatBotActivity.showLinkAccountDialog(chatBot: ChatBot)

external fun ChatBotActivity.showLinkAccountOTPDialog(chatBot: ChatBot, linkAccountInteraction: LinkAccountInteraction)

/**
 * This is not an extension, so the activity is passed explicitly along with the selected
 * MerchantUserDetails.
 */
external fun `_lambda$Jy0EPndeXtnpDqkElHpevliOnpM`(popupWindow: PopupWindow, activity: ChatBotActivity, chatBot: ChatBot, merchantUser: MerchantUserDetails, it: View)

private external fun `showAccountDropDown$lambda_4$lambda_3$lambda_2`(popupWindow: PopupWindow, activity: ChatBotActivity, chatBot: ChatBot, merchantUser: MerchantUserDetails, it: View)
