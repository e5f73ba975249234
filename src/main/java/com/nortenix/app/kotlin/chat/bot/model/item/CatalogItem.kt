/*
 * Catalog item that builds its nested entries from the map and always reports valid input.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedCatalogItem

data class CatalogItem(
    val cMap: Map<String, Any?>
) : BaseItem(cMap) {

    /**
     * Requires "items" to be a list of Gson maps; a missing key or wrong type makes the cast
     * throw, so construction fails.
     */
    val items = arrayListOf<NestedCatalogItem>().apply {
        (cMap["items"] as List<*>).forEach { cItem ->
            val item = cItem as LinkedTreeMap<String, Any>
            add(NestedCatalogItem(item))
        }
    }
    override val layout = R.layout.bot_layout_catalog

    override fun isValidInput() = true
}
