/*
 * Base for chat-bot actions whose text and type are read by key from the backing map, while each
 * subclass supplies its layout resource.
 */
package com.nortenix.app.kotlin.chat.bot.model.action

import androidx.annotation.LayoutRes

abstract class Action (val map: Map<String, Any?>) {
    // Missing keys resolve to null instead of throwing
    val text: String? by map.withDefault { null }
    val type: String? by map.withDefault { null }

    @LayoutRes
    abstract fun getLayout(): Int

    override fun toString(): String {
        return "Action(text=$text, type=$type)"
    }
}
