/*
 * Chat bot interaction whose type, title, description and hasError are read from map by key name,
 * while items, dialog and actions are set after construction.
 */
package com.nortenix.app.kotlin.chat.bot.model.interaction

import com.nortenix.app.kotlin.chat.bot.dialog.InteractionDialog
import com.nortenix.app.kotlin.chat.bot.model.action.Action
import com.nortenix.app.kotlin.chat.bot.model.item.BaseItem

open class Interaction(val interactionId: String, val map: Map<String, Any?>) {
    /**
     * Reading any of these throws if map lacks that key.
     */
    val type: String? by map
    val title: String? by map
    val description: String? by map
    val hasError: Boolean? by map

    /**
     * Null items are skipped, and on duplicate keys the later item's value wins.
     */
    open fun getData(): Map<String, String?> {
        val data = mutableMapOf<String, String?>()
        items?.forEach {
            if (it != null) {
                data.putAll(it.getComponentData())
            }
        }
        return data
    }

    var items: List<BaseItem?>? = null
    var dialog: InteractionDialog? = null
    var actions: List<Action>? = null
}
