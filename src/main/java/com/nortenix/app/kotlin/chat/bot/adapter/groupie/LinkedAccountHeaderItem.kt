/*
 * Non-clickable Groupie row that fills the linked-account header layout with a title and
 * description.
 */
package com.nortenix.app.kotlin.chat.bot.adapter.groupie

import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class LinkedAccountHeaderItem
constructor(val title: String, val description: String) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.apply {
            findViewById<TextView>(R.id.txtHeaderText).text = title
            findViewById<TextView>(R.id.txtHeaderDesc).text = description
        }
    }

    override fun getLayout(): Int {
        return R.layout.view_item_bot_linked_account_header
    }

    // Returning false keeps Groupie from wiring the adapter's item click listener to this header.
    override fun isClickable(): Boolean {
        return false
    }
}
