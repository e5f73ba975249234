/*
 * Renders a left-side audio message row in the chat list and connects its play and pause icons and
 * seek bar to CustomMediaPlayer, which is addressed by the message id. bind looks up the views,
 * keeps the icons, seek bar and duration label in fields, starts a download when the file is not
 * on disk, and restores the slider from the player if this message is already playing or paused.
 * Player events come back through the MediaPlayerEvents callbacks, which update those same fields.
 * attachToView and detachFromView set and clear this item as the listener for its id.
 */
package com.nortenix.app.kotlin.chat.message.adapter.groupie.item.audio

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.common.utilities.AttachmentDownloadManager
import com.nortenix.app.kotlin.chat.common.utilities.ChatHelper
import com.nortenix.app.kotlin.chat.message.ChatActivity
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemLeft
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.xwray.groupie.ViewHolder

class AudioItemLeft(private val audioMessage: UIAudioMessage) :
        MediaItemLeft(audioMessage), CustomMediaPlayer.MediaPlayerEvents {

    private val TAG = AudioItemLeft::class.java.simpleName

    private var iconPlay: ImageView? = null

    private var iconPause: ImageView? = null

    private var seekBar: SeekBar? = null

    /**
     * Shows the total duration while idle and the elapsed time during playback; currentTime is
     * looked up from the same view id.
     */
    private var msg_attach_duration: TextView? = null

    private var currentTime: TextView? = null

    /**
     * Completion, error and pause all switch the row back to the play icon; unlike
     * audioPositionUpdated, these callbacks do not compare audioId with this message.
     */
    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    override fun audioError(audioId: Long, what: String?) {
        showPlayAudio()
    }

    /**
     * When the output stream changes, the slider jumps to the position the player reports, and the
     * label is left unchanged.
     */
    override fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int) {
        seekBar?.progress = currentPosition
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    /**
     * Only events for this message's id are applied. A position of 0 restores the total duration
     * text. Any other value, for example 15000 ms, is passed as 15000L to getFormatedAudiDuration
     * to show elapsed time.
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

    /**
     * Once the player reports ready, its own duration replaces the slider max that bind derived
     * from audioDuration or the 60000 default.
     */
    override fun audioReady(audioId: Long) {
        seekBar?.max = CustomMediaPlayer.getDuration(audioMessage.id!!)
    }

    /**
     * Seeks to the slider's current progress, so playback continues from wherever the slider
     * stands. seekBar must already be set by bind, or the !! throws.
     */
    override fun audioStarted(audioId: Long) {
        //init when first play started
        CustomMediaPlayer.seekTo(audioMessage.id!!, seekBar?.progress!!)
        showPauseAudio()
    }

    /**
     * Must run before any player callback arrives, because the callbacks reach the views only
     * through the fields assigned here.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        iconPlay = viewHolder.itemView.findViewById(R.id.btnPlay)
        iconPause = viewHolder.itemView.findViewById(R.id.btnPause)
        seekBar = viewHolder.itemView.findViewById(R.id.seekBar)
        currentTime = viewHolder.itemView.findViewById(R.id.msg_attach_duration)
        msg_attach_duration = viewHolder.itemView.findViewById(R.id.msg_attach_duration)
        val msgBubbleBackground = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val msgText = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val imgSignsAttach = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        // The parent gets the bubble, time text and status icon first, then bindLeft also receives
        // the view for the sender's name.
        super.init(msgBubbleBackground, msgText, imgSignsAttach)

        val opponentUserName = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.opponent_name_text_view)
        super.bindLeft(viewHolder, position, true, opponentUserName)
        // download the attachment when it is not available locally
        if (audioMessage.localPath.isNullOrBlank() || !ChatHelper.checkAttachmentExists(audioMessage.localPath)) {
            // The download runs when localPath is null, blank or fails the existence check. The
            // cast means this row can only be bound inside a ChatActivity.
            AttachmentDownloadManager.downloadAudioAttachment(audioMessage, viewHolder.itemView.context as ChatActivity)
        }

        // initialize profile Image
        val user = audioMessage.dbMessage.sender
        val userPhoto = viewHolder.itemView.findViewById<ImageView>(R.id.imageViewUser)
        ImageLoader.loadProfileImage(user, userPhoto)

        //check audio Duration if set display
        //otherwise default to 60 seconds
        if (audioMessage.audioDuration != null) {
            msg_attach_duration?.text = audioMessage.getFormattedDuration()
            // audioDuration is in seconds and the slider in milliseconds, so a duration of 42
            // gives a max of 42000. Without a duration, the max falls back to 60000 and the label
            // is filled by the branch below.
            seekBar?.max = audioMessage.audioDuration!!.toInt() * 1000
        }
        else seekBar?.max = 60000

        //Add event listeners
        iconPlay?.setOnClickListener {
            // Play hands the player this message's id, its local file path and this item as the
            // events listener.
            CustomMediaPlayer.initialize(viewHolder.itemView.context, audioMessage.id!!, audioMessage.localPath, true, this)
        }

        iconPause?.setOnClickListener {
            CustomMediaPlayer.pause(audioMessage.id!!)
        }

        // Only user drags are forwarded as seeks. Progress set from code, as in
        // audioPositionUpdated, arrives with fromUser false and is ignored.
        viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser)
                    CustomMediaPlayer.seekTo(audioMessage.id!!, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                //Do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                //Do nothing
            }
        })

        // A rebound row may show a message the player already holds, so its real duration and
        // position replace the defaults and the icon matches the playing or paused state.
        // Otherwise the label and slider are reset to the total duration and 0.
        if (CustomMediaPlayer.isPlaying(audioMessage.id!!) || CustomMediaPlayer.isPaused(audioMessage.id!!)) {
            val max = CustomMediaPlayer.getDuration(audioMessage.id!!)
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).max = max
            val currentPosition = CustomMediaPlayer.getCurrentPosition(audioMessage.id!!)
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = currentPosition
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text = audioMessage.getFormatedAudiDuration(currentPosition.toLong())
            if (CustomMediaPlayer.isPlaying(audioMessage.id!!))
                showPauseAudio()
            else showPlayAudio()
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text = audioMessage.getFormattedDuration()
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = 0
        }
    }

    /**
     * Idle state: only the play icon is visible.
     */
    fun showPlayAudio() {
        iconPause?.visibility = View.GONE
        iconPlay?.visibility = View.VISIBLE
    }

    /**
     * Playing state: only the pause icon is visible.
     */
    fun showPauseAudio() {
        iconPause?.visibility = View.VISIBLE
        iconPlay?.visibility = View.GONE
    }

    override fun getLayout(): Int {
        return R.layout.widget_audio_msg_left
    }

    /**
     * Events for this id reach the item only while its view is attached. detachFromView clears the
     * listener so a recycled view is not updated for this message.
     */
    override fun attachToView() {
        super.attachToView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, this)
    }

    override fun detachFromView() {
        super.detachFromView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, null)
    }
}
