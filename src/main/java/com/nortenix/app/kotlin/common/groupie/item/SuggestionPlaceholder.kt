/*
 * Placeholder row for the address suggestion list; it inflates its layout and binds no data.
 */
package com.nortenix.app.kotlin.common.groupie.item

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SuggestionPlaceholder : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
    }

    override fun getLayout(): Int = R.layout.item_address_suggestion_placeholder
}
