/*
 * Holds a menu item's id and reads its other fields from the map by property name on each access.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

import com.nortenix.app.R

open class BaseMenuItem (val id: Int, val map: Map<String, Any?>) {
    /**
     * Reading this throws NoSuchElementException if the map has no type key.
     */
    val type: String? by map

    val text: String? by map

    open val layout: Int
        get() = R.layout.bot_menu_item

    // Items are enabled unless the map says otherwise
    val enabled: Boolean by map.withDefault { true }

    override fun toString(): String {
        return "BaseMenuItem(map=$map, id=$id)"
    }


}
