package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import com.nortenix.app.kotlin.chat.bot.model.interaction.PartialPayActivityInteraction
import kotlin.jvm.internal.Lambda

class `ChatBotActivity_ActivityInteractionKt$startMerchantPartialPayActivity$1$2`(
    @JvmField val `$this_with`: ChatBotActivity,
    @JvmField val `$interaction`: PartialPayActivityInteraction?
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
