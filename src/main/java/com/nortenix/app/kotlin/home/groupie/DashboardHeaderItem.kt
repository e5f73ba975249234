/*
 * Titled section row for the dashboard list; bind runs DividerItem's binding first, then writes
 * title into sectionTitle.
 */
package com.nortenix.app.kotlin.home.groupie

import android.widget.TextView
import com.nortenix.app.R
import com.nortenix.app.kotlin.common.groupie.item.DividerItem
import com.xwray.groupie.ViewHolder

class DashboardHeaderItem(val title : String , private val hasBackground : Boolean = false) : DividerItem() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)

        viewHolder.itemView.findViewById<TextView>(R.id.sectionTitle).text = title
    }

    /**
     * True selects the full header layout; the default false gives the sub-header one.
     */
    override fun getLayout(): Int = if (hasBackground) R.layout.item_dashboard_header else R.layout.item_dashboard_sub_header

}
