/*
 * Groupie item for the empty pinned-voice placeholder. Tapping its add button sends a click to the
 * whole row, so the row's click listener handles both.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.widget.ImageView

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class VoiceEmptyPinned : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.btnAdd)
            .setOnClickListener {
                viewHolder.itemView.performClick()
            }
    }

    override fun getLayout(): Int {
        return R.layout.item_voice_empty_pinned
    }
}
