/*
 * A menu item that exposes the map's value key as its interaction id.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

data class InteractionMenuItem(val index : Int, val mMap: Map<String, Any?>) : BaseMenuItem(index, mMap) {

    val interactionId: String?
        get() = value

    val value: String? by map
}
