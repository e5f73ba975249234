/*
 * Row that only inflates the divider layout; bind has nothing to fill.
 */
package com.nortenix.app.kotlin.common.groupie.item

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

open class DividerItem : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int = R.layout.item_divider
}
