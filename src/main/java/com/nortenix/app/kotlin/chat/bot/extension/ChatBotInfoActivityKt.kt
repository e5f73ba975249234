/*
 * Two TextView helpers show the text when it is present and otherwise set the view GONE; the
 * JvmName gives Java callers ChatBotInfoActivityKt.
 */
@file:JvmName("ChatBotInfoActivityKt")

package com.nortenix.app.kotlin.chat.bot.extension

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView

// Set Text To TextView.
fun TextView.setTextHideParentIfNull(text: String?) {
    // Empty and null both hide the TextView itself, not its parent.
    if (!text.isNullOrEmpty()) {
        visibility = View.VISIBLE
        this.text = text
    } else {
        this.visibility = View.GONE
    }
}

fun TextView.setTextHideParentIfNull(text: SpannableStringBuilder?) {
    if (!text.isNullOrEmpty()) {
        visibility = View.VISIBLE
        this.text = text
    } else {
        this.visibility = View.GONE
    }
}
