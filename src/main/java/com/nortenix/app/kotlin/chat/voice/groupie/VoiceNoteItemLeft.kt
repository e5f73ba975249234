/*
 * Renders an incoming voice message in a Groupie list and ties its play, pause and seek controls
 * to CustomMediaPlayer, keyed by the message id. bind stores the looked-up views in inherited
 * fields, fills in the durations and sender avatar, and restores the seek position from the player
 * when this message is already playing or paused. While the view is attached, the item is the
 * player's event listener for that id, so audioPositionUpdated moves the seek bar and time text
 * during playback. Menu, download, retry and stop taps only set the inherited action and forward a
 * click to the item view, so whoever listens for item clicks does the work.
 */
package com.nortenix.app.kotlin.chat.voice.groupie

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import co.weldania.core.interfaces.ThreadType
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio.UIAudioMessage
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.xwray.groupie.ViewHolder
import java.util.Locale
import java.util.concurrent.TimeUnit

open class VoiceNoteItemLeft (val audioMessage: UIAudioMessage, val threadType: Int): VoiceBaseItem (audioMessage) {

/**
 * Splits whole seconds into minutes and leftover seconds, both zero-padded: 125 gives 2 minutes,
 * 125 - 120 = 5 seconds, so "02:05".
 */
private fun formatTimeSecondsToMinutes(totalSecs: Long): String {
    val minutes = TimeUnit.SECONDS.toMinutes(totalSecs)
    val seconds = TimeUnit.SECONDS.toSeconds(totalSecs - TimeUnit.MINUTES.toSeconds(minutes))
    return String.format(Locale.getDefault(),"%02d:%02d", minutes, seconds)
}


    /**
     * Registers for this message's player events only while a view exists; the null in
     * detachFromView stops callbacks into a recycled view.
     */
    override fun attachToView() {
        super.attachToView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, this@VoiceNoteItemLeft)
    }

    override fun detachFromView() {
        super.detachFromView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, null)
    }


    /**
     * Position 0 shows the full formatted duration instead of elapsed time; other ids are ignored
     * because the listener is keyed per message.
     */
    override fun audioPositionUpdated(audioId: Long, currentPosition: Int) {
        if (audioId == audioMessage.id!!) {
          if (currentPosition > 0) {
              msg_attach_duration?.text = audioMessage.getFormatedAudiDuration(currentPosition.toLong())
          } else {
              msg_attach_duration?.text = audioMessage.getFormattedDuration()
          }
            seekBar?.progress = currentPosition
       }
    }

    override fun getLayout(): Int {
        return R.layout.voice_message_item_left
    }

    override fun bind(viewHolder: ViewHolder, position: Int) {
        val currentTime: AppCompatTextView = viewHolder.itemView.findViewById(R.id.msg_text_time_attach)
        super.init(currentTime,null)
        iconPlay = viewHolder.itemView.findViewById<ImageView>(R.id.btnPlay)
        iconPause = viewHolder.itemView.findViewById<ImageView>(R.id.btnPause)
        seekBar = viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar)
        msg_attach_duration = viewHolder.itemView.findViewById<TextView>(R.id.exo_position)
        msg_attach_duration2 = viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration2)
        this.currentTime = viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration)
        streamLine = viewHolder.itemView.findViewById<RelativeLayout>(R.id.streamLine)
        // The sender avatar is loaded only outside private one-to-one threads, where there may be
        // several senders.
        if (threadType != ThreadType.Private1to1) {
            val user = audioMessage.dbMessage.sender
            val userImageView = viewHolder.itemView.findViewById<ImageView>(R.id.senderImage)
            ImageLoader.loadProfileImage(user,userImageView)
            viewHolder.itemView.findViewById<ImageView>(R.id.senderImage).visibility= View.VISIBLE
        } else {
            viewHolder.itemView.findViewById<ImageView>(R.id.senderImage).visibility= View.GONE
        }
        if (audioMessage.audioDuration != null) {
            val duration = formatTimeSecondsToMinutes(audioMessage.audioDuration!!.toLong())
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text = duration
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration2).text = duration
        }

        // Seek bar units are milliseconds, so a 7-second note gives max 7000; without a known
        // duration it falls back to one minute.
        if (audioMessage.audioDuration != null) {
            msg_attach_duration?.text = audioMessage.getFormattedDuration()
            seekBar?.max = audioMessage.audioDuration!!.toInt() * 1000
        } else {
            seekBar?.max = 60 * 1000
        }
        // Passes this item as the listener when starting playback.
        iconPlay?.setOnClickListener {
            super.action = VoiceBaseItem.ActionType.PLAY
                CustomMediaPlayer.initialize(viewHolder.itemView.context,audioMessage.id!!,audioMessage.localPath,true,this)
        }
        iconPause?.setOnClickListener {
            CustomMediaPlayer.pause(audioMessage.id!!)
        }

        viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) { // this is when actually seekbar has been seeked to a new position
                    CustomMediaPlayer.seekTo(audioMessage.id!!,progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // Playback state survives rebinding: the max comes from the player's real duration and the
        // progress from its current position.
        if (CustomMediaPlayer.isPlaying(audioMessage.id!!)||CustomMediaPlayer.isPaused(audioMessage.id!!)) {
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).max = CustomMediaPlayer.getDuration(audioMessage.id!!)
            val currentMillis = CustomMediaPlayer.getCurrentPosition(audioMessage.id!!)

            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = currentMillis
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text =
                audioMessage.getFormatedAudiDuration(currentMillis.toLong())
                // The play/pause icon follows the live state, so a paused note shows play but
                // keeps its position.
                if (CustomMediaPlayer.isPlaying(audioMessage.id!!)) {
                    showPauseAudio()
                } else {
                    showPlayAudio()
                }
        } else {
            showPlayAudio()
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text =
                audioMessage.getFormattedDuration()
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = 0

        }

        // These buttons do no work of their own: each records an ActionType and then clicks the
        // item view, whose click listener reads action.
        viewHolder.itemView.findViewById<ImageView>(R.id.menu_ptt_message).setOnClickListener {
            action = VoiceBaseItem.ActionType.REMOVE
            viewHolder.itemView.performClick()
        }
        viewHolder.itemView.findViewById<LinearLayout>(R.id.btnDownload).setOnClickListener {
            action = VoiceBaseItem.ActionType.DOWNLOAD
            viewHolder.itemView.performClick()
        }
        viewHolder.itemView.findViewById<TextView>(R.id.btnRetryUpload).setOnClickListener {
            action = VoiceBaseItem.ActionType.RETRY
            viewHolder.itemView.performClick()
        }
        viewHolder.itemView.findViewById<ImageView>(R.id.btnStop).setOnClickListener {
            action = VoiceBaseItem.ActionType.STOP
            viewHolder.itemView.performClick()
        }
        // A missing or blank local file automatically triggers the download path on bind, so it
        // fires again on every rebind until the file exists.
        if (audioMessage.localPath.isNullOrBlank() || !ChatHelper.checkAttachmentExists(audioMessage.localPath)) {
            viewHolder.itemView.findViewById<LinearLayout>(R.id.btnDownload).performClick()
        }

        super.bindPtt(viewHolder,position,false)

    }
}
