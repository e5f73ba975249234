package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.common.user.Wallet
import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.ChatBot
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import kotlin.jvm.internal.Lambda

class `ChatBotActivity_ActivityInteractionKt$start1LinkMerchantDirectPayActivity$1$1`(
    @JvmField val `$this_with`: ChatBotActivity,
    @JvmField val `$chatBot`: ChatBot?,
    @JvmField val `$interaction`: OneLinkDirectPayActivityInteraction?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    companion object {
        // Loads the native library that implements the invoke methods.
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(p1: Any?): Any?

    external fun invoke(wallet: Wallet?)
}
