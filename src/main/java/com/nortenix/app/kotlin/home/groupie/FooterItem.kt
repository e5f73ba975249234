/*
 * Footer row for the dashboard list that binds nothing beyond DividerItem's own binding and only
 * supplies item_footer.
 */
package com.nortenix.app.kotlin.home.groupie

import com.nortenix.app.R
import com.nortenix.app.kotlin.common.groupie.item.DividerItem
import com.xwray.groupie.ViewHolder

class FooterItem : DividerItem() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

    }

    override fun getLayout(): Int = R.layout.item_footer

}
