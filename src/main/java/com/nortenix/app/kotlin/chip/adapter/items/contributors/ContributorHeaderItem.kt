/*
 * Groupie list row for a contributor section header; bind copies the date string given at
 * construction into the tv_date text view.
 */
package com.nortenix.app.kotlin.chip.adapter.items.contributors

import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item

class ContributorHeaderItem(val strDate: String) : Item<com.xwray.groupie.ViewHolder>() {

    override fun getLayout(): Int {
        return R.layout.item_contact_chip_contributor_header
    }

    override fun bind(holder: com.xwray.groupie.ViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.tv_date).text = strDate
    }
}
