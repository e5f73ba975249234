package com.nortenix.app.kotlin.chat.voice.groupie

import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage

/**
 * A voice note of mine: the left-hand row's player, without the sender's picture.
 */
class VoiceNoteItemRight(audioMessage: UIAudioMessage) : VoiceNoteItemLeft(audioMessage, ThreadType.Private1to1) {

    override fun getLayout(): Int {
        return R.layout.voice_message_item_right
    }
}
