package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.interaction.OneLinkDirectPayActivityInteraction
import kotlin.jvm.internal.Lambda

class `ChatBotActivity_ActivityInteractionKt$start1LinkMerchantDirectPayActivity$1$2`(
    @JvmField val `$this_with`: ChatBotActivity,
    @JvmField val `$interaction`: OneLinkDirectPayActivityInteraction
) : Lambda<Any?>(0), Function0<Any?> {
    companion object {
        // Loads the native library that implements the invoke methods.
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun invoke(): Any?

    @JvmName("invoke")
    external fun invokeUnit()
}
