/*
 * Creates a list of voice items that starts with one VoicePinItem already added.
 */
package com.nortenix.app.kotlin.chat.voice.adapter

import com.nortenix.app.kotlin.chat.voice.groupie.BaseVoiceItem
import com.nortenix.app.kotlin.chat.voice.groupie.VoicePinItem

class PinnedList : ArrayList<BaseVoiceItem>() {

    init {
        add(VoicePinItem())
    }
}
