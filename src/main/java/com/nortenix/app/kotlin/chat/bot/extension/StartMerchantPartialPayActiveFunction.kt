/*
 * Handles the active-wallet branch of a bot's partial-pay interaction. The chosen wallet opens the
 * same merchant amount screen that direct pay uses, for a result.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import android.content.Intent
import com.nortenix.app.kotlin.qrcode.ui.PayBotMerchantAmountDirectActivity
import com.nortenix.app.kotlin.chat.bot.model.ui.UIChatBot
import kotlin.jvm.internal.Lambda

class StartMerchantPartialPayActiveFunction(
    @JvmField val activity: ChatBotActivity,
    @JvmField val interaction: PartialPayActivityInteraction?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // A null wallet passes through this cast, but any other non-Wallet value throws
        // ClassCastException.
        invoke(p1 as Wallet?)
        return Unit
    }

    /** The amount screen pays the bot's merchant from this wallet. */
    fun invoke(wallet: Wallet?) {
        // The bot is read from the activity's view model at call time rather than captured. A null
        // interaction gives a null session-data extra.
        val intent = Intent(activity, PayBotMerchantAmountDirectActivity::class.java)
            .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_IS_FROM_BOT, true)
            .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_WALLET, wallet)
            .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_CHAT_BOT, UIChatBot.convert(activity.chatBotViewModel.chatBot))
            .putExtra(PayBotMerchantAmountDirectActivity.EXTRA_SESSION_DATA, interaction?.sessionData)
        // Request code 5860 keeps this result apart from direct pay's 5610 for the same screen.
        activity.startActivityForResult(intent, 5860)
    }
}
