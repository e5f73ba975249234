/*
 * Groupie row that binds a section title into layout_header_search_list and declares itself a
 * sticky header, with clicks and long clicks switched off so it acts only as a label.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage.main_selection_list

import android.widget.TextView
import com.jay.widget.StickyHeaders
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.text.TextItemLeft
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class FWHeaderItem(var title:String) : Item<ViewHolder>(), StickyHeaders {


    private val TAG = TextItemLeft::class.java.simpleName
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.textViewHeader).text = title
    }


    override fun getLayout(): Int {
        return R.layout.layout_header_search_list
    }


    /**
     * Returns true for any adapter position, so every instance of this item is treated as a pinned
     * header.
     */
    override fun isStickyHeader(adapterPosition: Int): Boolean {
        return true
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun isLongClickable(): Boolean {
        return false
    }
}
