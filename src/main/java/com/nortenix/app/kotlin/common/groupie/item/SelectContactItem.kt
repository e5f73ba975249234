/*
 * Row that shows one contact string in the contact text view of the select-contact layout; nothing
 * else is bound.
 */
package com.nortenix.app.kotlin.common.groupie.item

import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class SelectContactItem(val contact: String) : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

        viewHolder.itemView.findViewById<TextView>(R.id.contact).setText(contact)
    }

    override fun getLayout(): Int = R.layout.item_select_contact
}
