/*
 * Dropdown item that builds its options from the map and exposes a default option index.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedItem

data class DropdownItem(
    val cMap: Map<String, Any?>
) : BaseItem(cMap) {

    private val defaultValue: Double? by map
    /**
     * Truncates the Double from the map, so 2.0 becomes 2; if it is absent, the first position, 0,
     * is used.
     */
    fun getDefaultValue(): Int = defaultValue?.toInt() ?: 0

    /**
     * "items" must hold a list of Gson maps, or the casts throw during construction.
     */
    val items = arrayListOf<NestedItem>().apply {
        (cMap["items"] as List<*>).forEach { cItem ->
            val item = cItem as LinkedTreeMap<String, Any>
            add(NestedItem(item))
        }
    }

    override val layout = R.layout.bot_layout_dropdown

    override fun isValidInput() = true
}
