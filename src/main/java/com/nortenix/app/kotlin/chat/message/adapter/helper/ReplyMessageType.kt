/*
 * Lists ten compile-time string constants, each valued as its own name in lowercase, so "Image"
 * holds "image".
 */
package com.nortenix.app.kotlin.chat.message.adapter.helper

object ReplyMessageType {
    const val Image = "image"
    const val File = "file"
    const val Video = "video"
    const val Audio = "audio"
    const val Text = "text"
    const val Contact = "contact"
    const val Link = "link"
    const val Custom = "custom"
    const val Sticker = "sticker"
    const val Location = "location"
}
