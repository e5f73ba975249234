package com.nortenix.app.kotlin.chat.conversation

import kotlin.jvm.internal.Lambda

/**
 * A single shared instance; the library loads on its first access.
 */
object `NewConversationActivity$onCreate$2$2` : Lambda<Any?>(0), () -> Any? {

    init {
        System.loadLibrary("dilates")
    }

    external override fun invoke(): Any?

    external fun invoke_2()
}
