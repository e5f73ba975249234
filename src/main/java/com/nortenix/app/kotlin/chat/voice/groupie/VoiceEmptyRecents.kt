/*
 * Groupie item for the empty recents placeholder; bind sets nothing, so the layout shows as
 * inflated.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import com.nortenix.app.R
import com.xwray.groupie.Item
import com.xwray.groupie.ViewHolder

class VoiceEmptyRecents : Item<ViewHolder>() {
    override fun bind(viewHolder: ViewHolder, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.item_voice_empty_recents
    }
}
