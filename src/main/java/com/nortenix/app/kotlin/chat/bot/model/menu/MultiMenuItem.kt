/*
 * Builds a menu node from a parsed map by turning each entry of its "menu" list into a child item
 * of the kind named by its "type" value. Only enabled children are kept. "multi" entries construct
 * further MultiMenuItem instances, so a whole nested tree is built inside the constructor.
 */
package com.nortenix.app.kotlin.chat.bot.model.menu

import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import timber.log.Timber

data class MultiMenuItem(val index: Int, val mMap: Map<String, Any>): BaseMenuItem(index, mMap) {
    val TAG = MultiMenuItem::class.java.simpleName
    var menu: ArrayList<BaseMenuItem> = arrayListOf()
    init {
        if(mMap.containsKey("menu")) {
            // The cast is unchecked, so a "menu" value that is not a list fails with
            // ClassCastException here.
            val menuTemp = mMap["menu"] as List<LinkedTreeMap<String, Any>>

            // Each child index is its position in the raw list, so skipped entries leave gaps. If
            // the second entry has no type, the third child still gets index 2.
            menuTemp.forEachIndexed { index, it ->
                if(it.containsKey("type")) {
                    var item: BaseMenuItem? = null
                    when(it["type"] as String) {
                        "multi" -> item = MultiMenuItem(index, it)
                        "interaction" -> item = InteractionMenuItem(index, it)
                        "link" -> item = LinkMenuItem(index, it)
                        "bill" -> item = BillMenuItem(index, it)
                        "call" -> item = CallMenuItem(index, it)
                    }
                    // An unrecognised type string leaves item null, and the entry is dropped
                    // without any log.
                    item?.let {
                        if(it.enabled)
                        menu.add(it)
                    }
                } else Timber.tag(TAG).d("Type not found in menu item")
            }
        }
    }

    override val layout: Int
        get() = R.layout.bot_multi_menu_item

}
