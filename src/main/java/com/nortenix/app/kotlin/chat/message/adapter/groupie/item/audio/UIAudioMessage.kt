/*
 * Wraps a chat Message as an audio item, reading its URL, length and playing flag from message
 * keys once, at construction, and formats durations as zero-padded "mm:ss" text using the default
 * locale.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio

import co.weldania.core.dao.Message
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import java.util.Locale
import java.util.concurrent.TimeUnit

data class UIAudioMessage(var aMessage: Message) : UIBaseFileMessage(aMessage) {
    var isPlaying:Boolean = false
    var audioUrl:String? = null
    var audioDuration:String? = null
    init {
        if (aMessage.valueForKey("audio-url") != null)
            audioUrl = aMessage.valueForKey("audio-url").toString()

        audioDuration = aMessage.valueForKey("audio-length")?.toString()
        // A missing key gives false, and any value other than "true" (ignoring case) also reads as
        // false.
        isPlaying = aMessage.valueForKey("messageIsPlaying")?.toString()?.toBoolean() ?: false

    }

    /**
     * Takes milliseconds: for 125000, minutes is 2 and the remaining 5000 ms gives 5 seconds,
     * which formats as "02:05".
     */
    fun getFormatedAudiDuration(audioDuration: Long): String {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(audioDuration)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(audioDuration - TimeUnit.MINUTES.toMillis(minutes).toInt())
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    /**
     * Reads the stored "audio-length" as whole seconds, not milliseconds; a missing value counts
     * as 0 and gives "00:00", while 125 gives "02:05".
     */
    fun getFormattedDuration() : String {
        val audioDuration = audioDuration?.toLong() ?: 0L
        val minutes = TimeUnit.SECONDS.toMinutes(audioDuration)
        val seconds = TimeUnit.SECONDS.toSeconds(audioDuration - TimeUnit.MINUTES.toSeconds(minutes).toInt())
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
    }

    companion object{
        fun convert(message: Message) : UIAudioMessage{
            return UIAudioMessage(message)
        }
    }

}
