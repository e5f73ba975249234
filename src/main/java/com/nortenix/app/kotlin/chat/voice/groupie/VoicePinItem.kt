package com.nortenix.app.kotlin.chat.voice.groupie

import android.widget.ImageView
import com.nortenix.app.R
import com.xwray.groupie.ViewHolder

/**
 * The first entry of the pinned list: the button that adds a pin.
 */
class VoicePinItem : BaseVoiceItem(null) {

    override fun getLayout() = R.layout.item_voice_empty_pinned

    override fun bind(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<ImageView>(R.id.btnAdd).setOnClickListener {
            action = ActionType.ADD_FAVOURITE
            viewHolder.itemView.performClick()
        }
    }
}
