package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import kotlin.jvm.internal.Lambda

class StartMerchantPartialPayInactiveFunction(
    @JvmField val activity: ChatBotActivity,
    @JvmField val interaction: PartialPayActivityInteraction?
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        invokeUnit()
        return Unit
    }

    /** Without an active wallet the payment cannot go on, so the interaction ends. */
    fun invokeUnit() {
        interaction?.let { activity.botInteractionsFragment.terminateInteraction(it, null) }
    }
}
