/*
 * A list header row that writes its title into textViewHeader and reports itself to the
 * StickyHeaders contract as a sticky header.
 */
package com.nortenix.app.kotlin.chat.search.adapter.groupie.item

import android.widget.TextView
import com.jay.widget.StickyHeaders
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class HeaderItem constructor(title : String) : Item<ViewHolder>(), StickyHeaders {
    var title: String = title

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewHeader).text = title
    }

    override fun getLayout() = R.layout.layout_header_search_list
    /**
     * Returns true for every position, so each header of this type is sticky.
     */
    override fun isStickyHeader(position: Int) = true

    private val TAG = TextItemLeft::class.java.simpleName


}
