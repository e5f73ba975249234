/*
 * Groupie list item for a section header with a title and icon; set topMargin before binding, and
 * bind applies it through new full-width, wrap-height LinearLayout params.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class VoiceHeaderItem(val title: String, val iconResource: Int) : Item<ViewHolder>() {

    /**
     * Top margin in pixels, applied on every bind; the default 0 adds no gap above the header.
     */
    var topMargin = 0

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<TextView>(R.id.title).text = title
        viewHolder.itemView.findViewById<ImageView>(R.id.icon).setImageResource(iconResource)

        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.topMargin = topMargin

        viewHolder.itemView.layoutParams = layoutParams
    }

    override fun getLayout(): Int {
        return R.layout.item_voice_header
    }
}
