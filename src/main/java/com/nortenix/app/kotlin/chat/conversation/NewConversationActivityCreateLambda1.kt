package com.nortenix.app.kotlin.chat.conversation

import kotlin.jvm.internal.Lambda

/**
 * A new instance is made each time, bound to one activity through this$0.
 */
public class `NewConversationActivity$onCreate$2$1`(activity: NewConversationActivity) : Lambda<Any?>(0), () -> Any? {

    @JvmField
    val `this$0`: NewConversationActivity = activity

    external override fun invoke(): Any?

    external fun invoke_2()

    public companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
