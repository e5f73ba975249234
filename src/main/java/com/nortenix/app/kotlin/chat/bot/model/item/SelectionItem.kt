/*
 * Builds a single- or multi-choice question from a parsed map. The constructor turns each raw
 * entry of the items list into a NestedItem. multiSelect picks the checkbox layout when true and
 * the radio layout otherwise, and input is always accepted.
 */
package com.nortenix.app.kotlin.chat.bot.model.item

import com.google.gson.internal.LinkedTreeMap
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.item.nested.NestedItem

data class SelectionItem(val cMap: Map<String, Any?>) : BaseItem(cMap) {

    val multiSelect: Boolean? by map

    private val defaultValue: Double? by map

    val items: ArrayList<NestedItem> = arrayListOf()

    /**
     * Every element must be a LinkedTreeMap. A missing items key, or an element of another type,
     * makes construction throw.
     */
    init {

        (cMap["items"] as List<*>).forEach {

            (it as LinkedTreeMap<String, Any>).let { linkedTreeMap ->
                NestedItem(linkedTreeMap).also { item ->
                    items.add(item)
                }
            }
        }
    }

    override val layout: Int
        get() = when (multiSelect) {

            true -> R.layout.bot_layout_selection_check
            else -> R.layout.bot_layout_selection_radio
        }

    // Index of the preselected entry, or -1 when none is given
    fun getDefaultValue(): Int = defaultValue?.toInt() ?: -1

    override fun isValidInput() = true

}
