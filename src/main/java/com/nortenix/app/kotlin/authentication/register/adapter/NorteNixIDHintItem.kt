/*
 * A Groupie list row that shows one fixed message in the item_nortenix_id_hint layout, writing it
 * into tvMessage each time the row is bound.
 */
package com.nortenix.app.kotlin.authentication.register.adapter

import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class NorteNixIDHintItem(private val string: String) : Item<ViewHolder>() {

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.tvMessage).text = string
    }

    override fun getLayout(): Int {
        return R.layout.item_nortenix_id_hint
    }
}
