/*
 * Groupie item that inflates item_quick_pay_search_hint and binds no data, so the row shows only
 * the layout's own content.
 */
package com.nortenix.app.kotlin.paycontact.groupie

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class ItemQuickPaySearchHint() : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.item_quick_pay_search_hint
    }
}
