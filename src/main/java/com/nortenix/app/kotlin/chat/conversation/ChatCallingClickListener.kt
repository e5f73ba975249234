/*
 * A click listener that holds the ChatCalling screen it serves; its onClick is external and loads
 * the same native library.
 */
package com.nortenix.app.kotlin.chat.conversation

import android.view.View

class ChatCallingClickListener(chatCalling: ChatCalling) : View.OnClickListener {

    @JvmField
    val chatCalling: ChatCalling = chatCalling

    external override fun onClick(v: View?)

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }
}
