package com.nortenix.app.kotlin.chat.message.extension

import android.view.View

/**
 * The "hide suggestions" choice of the sticker suggestions strip: id is how long (ms) they stay
 * hidden in this chat.
 */
fun interface ChatActivityStickersClickListener {
    fun onClick(view: View, id: Long)
}
