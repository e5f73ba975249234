package com.nortenix.app.kotlin.chat.conversation

import kotlin.jvm.internal.Lambda

/**
 * A single shared instance.
 */
object NewConversationActivityCreateLambda2 : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        invoke_2()
        return Unit
    }

    /** Contacts permission refused: only the NorteNix contacts stay listed. */
    fun invoke_2() {}
}
