package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import kotlin.jvm.internal.Lambda

class Start1LinkMerchantDirectPayInactiveFunction(
    @JvmField val activity: ChatBotActivity,
    @JvmField val interaction: OneLinkDirectPayActivityInteraction
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        invokeUnit()
        return Unit
    }

    /** Without an active wallet the payment cannot go on, so the interaction ends. */
    fun invokeUnit() {
        activity.botInteractionsFragment.terminateInteraction(interaction, null)
    }
}
