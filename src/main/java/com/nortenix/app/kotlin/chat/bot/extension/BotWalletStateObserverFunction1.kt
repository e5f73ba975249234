/*
 * A no-argument function object bound to a ChatBotActivity; invoke runs native code from the
 * "dilates" library.
 */
package com.nortenix.app.kotlin.chat.bot.extension

import com.nortenix.app.kotlin.chat.bot.ChatBotActivity
import kotlin.jvm.internal.Lambda

class BotWalletStateObserverFunction1(
    @JvmField val activity: ChatBotActivity
) : Lambda<Unit>(0), () -> Unit {
    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke()
}
