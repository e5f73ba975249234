/*
 * External item that wraps a list of nested entries and always accepts its input.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedItem

data class ExternalItem(
    val cMap: Map<String, Any?>
) : BaseItem(cMap) {

    /**
     * Construction fails with a cast error if "items" is absent or holds anything other than Gson
     * maps.
     */
    val items = arrayListOf<NestedItem>().apply {
        (cMap["items"] as List<*>).forEach { cItem ->
            val item = cItem as LinkedTreeMap<String, Any>
            add(NestedItem(item))
        }
    }

    override val layout = R.layout.bot_layout_external

    override fun isValidInput() = true
}
