/*
 * Groupie item that inflates item_recent_empty and leaves bind empty, so the row shows the layout
 * exactly as declared.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemRecentEmpty() : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.item_recent_empty
    }
}
