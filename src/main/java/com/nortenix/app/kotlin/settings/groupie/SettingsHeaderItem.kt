/*
 * A Groupie row that shows a section title; when top is set, bind also applies it as the title's
 * top margin.
 */
package com.nortenix.app.kotlin.settings.groupie

import android.widget.LinearLayout

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder
import kotlinx.android.synthetic.main.item_settings_header.view.*

class SettingsHeaderItem(private val title: String) : Item<ViewHolder>() {

    // Pixels, as LayoutParams margins are; null leaves whatever margin the view already had.
    var top: Int? = null

    override fun getLayout(): Int {
        return R.layout.item_settings_header
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.sectionTitle.text = title

        // The cast requires sectionTitle's parent to be a LinearLayout, otherwise it throws
        // ClassCastException.
        top?.run {
            (viewHolder.itemView.sectionTitle.layoutParams as LinearLayout.LayoutParams).topMargin = this
        }
    }
}
