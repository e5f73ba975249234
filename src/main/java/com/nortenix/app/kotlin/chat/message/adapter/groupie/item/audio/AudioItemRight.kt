/*
 * Renders a right-side audio message row and drives its playback through CustomMediaPlayer, keyed
 * by the message id. bind keeps the play and pause icons, seek bar and duration label in fields
 * and sets the slider range from the stored duration. If this message is already playing or
 * paused, bind also pulls the live duration and position from the player. Unlike the left-side
 * row, bind starts no download and passes no sender-name view to bindRight. Player callbacks
 * update the kept views, and attachToView and detachFromView set and clear this item as the
 * listener for its id.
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
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.media.MediaItemRight
import com.nortenix.app.kotlin.media.CustomMediaPlayer
import com.xwray.groupie.ViewHolder

class AudioItemRight(var audioMessage: UIAudioMessage) :
    MediaItemRight(audioMessage), CustomMediaPlayer.MediaPlayerEvents {

    private val TAG = AudioItemRight::class.java.simpleName

    private var iconPlay: ImageView? = null

    private var iconPause: ImageView? = null

    private var seekBar: SeekBar? = null

    /**
     * Total duration while idle, elapsed time while playing; currentTime refers to the same view.
     */
    private var msg_attach_duration: TextView? = null

    private var currentTime: TextView? = null

    /**
     * Completion, error and pause each restore the play icon, without checking which audioId the
     * event is for.
     */
    override fun audioComplete(audioId: Long) {
        showPlayAudio()
    }

    override fun audioError(audioId: Long, what: String?) {
        showPlayAudio()
    }

    /**
     * An output stream change only moves the slider to the reported position.
     */
    override fun audioOutputChanged(newStreamType: Int, audioId: Long, currentPosition: Int) {
        seekBar?.progress = currentPosition
    }

    override fun audioPaused(audioId: Long) {
        showPlayAudio()
    }

    /**
     * Events for other message ids are ignored. Position 0 shows the stored total duration again,
     * and a positive position such as 8000 ms shows the elapsed time formatted from 8000L.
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
     * The prepared file's real duration replaces the estimated max from bind.
     */
    override fun audioReady(audioId: Long) {
        seekBar?.max = CustomMediaPlayer.getDuration(audioMessage.id!!)
    }

    /**
     * Starting playback seeks to the slider's progress so it resumes where the slider sits. This
     * relies on bind having set seekBar, since the !! throws otherwise.
     */
    override fun audioStarted(audioId: Long) {
        CustomMediaPlayer.seekTo(audioMessage.id!!, seekBar?.progress!!)
        showPauseAudio()
    }

    /**
     * Assigns the view fields that every player callback depends on, so it has to run before
     * events for this id arrive.
     */
    override fun bind(viewHolder: ViewHolder, position: Int) {
        super.bind(viewHolder, position)
        iconPlay = viewHolder.itemView.findViewById(R.id.btnPlay)
        iconPause = viewHolder.itemView.findViewById(R.id.btnPause)
        seekBar = viewHolder.itemView.findViewById(R.id.seekBar)
        msg_attach_duration = viewHolder.itemView.findViewById(R.id.msg_attach_duration)
        currentTime = viewHolder.itemView.findViewById(R.id.msg_attach_duration)
        val msgBubbleBackground = viewHolder.itemView.findViewById<LinearLayout>(R.id.msg_bubble_background)
        val msgText = viewHolder.itemView.findViewById<AppCompatTextView>(R.id.msg_text_time_attach)
        val imgSignsAttach = viewHolder.itemView.findViewById<ImageView>(R.id.msg_signs_attach)
        super.init(msgBubbleBackground, msgText, imgSignsAttach)

        super.bindRight(viewHolder, position, true)
        // initialize profile Image
        val user = audioMessage.dbMessage.sender
        val userPhoto = viewHolder.itemView.findViewById<ImageView>(R.id.imageViewUser)
        ImageLoader.loadProfileImage(user, userPhoto)

        //check audio Duration if set display
        //otherwise default to 60 seconds
        if (audioMessage.audioDuration != null) {
            msg_attach_duration?.text = audioMessage.getFormattedDuration()
            // Converts stored seconds to slider milliseconds, e.g. 30 becomes 30000. A missing
            // duration leaves the label unset here and uses a 60000 max.
            seekBar?.max = audioMessage.audioDuration!!.toInt() * 1000
        } else seekBar?.max = 60000

        //Add event listeners
        iconPlay?.setOnClickListener {
            // Starts the player for this id with the local file, registering this item for its
            // events.
            CustomMediaPlayer.initialize(
                viewHolder.itemView.context,
                audioMessage.id!!,
                audioMessage.localPath,
                true,
                this
            )
        }

        iconPause?.setOnClickListener {
            CustomMediaPlayer.pause(audioMessage.id!!)
        }

        // Seeks only when fromUser is true, so progress written by audioPositionUpdated never
        // turns into a seek back to the player.
        viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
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

        // When the player already has this message playing or paused, the rebound row takes over
        // its duration, position and icon state. Otherwise it shows the total duration at position
        // 0.
        if (CustomMediaPlayer.isPlaying(audioMessage.id!!) || CustomMediaPlayer.isPaused(audioMessage.id!!)) {
            val max = CustomMediaPlayer.getDuration(audioMessage.id!!)
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).max = max
            val currentPosition = CustomMediaPlayer.getCurrentPosition(audioMessage.id!!)
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = currentPosition
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text =
                audioMessage.getFormatedAudiDuration(currentPosition.toLong())
            if (CustomMediaPlayer.isPlaying(audioMessage.id!!))
                showPauseAudio()
            else showPlayAudio()
        } else {
            viewHolder.itemView.findViewById<TextView>(R.id.msg_attach_duration).text =
                audioMessage.getFormattedDuration()
            viewHolder.itemView.findViewById<SeekBar>(R.id.seekBar).progress = 0
        }
    }

    /**
     * Shows only the play icon.
     */
    fun showPlayAudio() {

        iconPause?.visibility = View.GONE
        iconPlay?.visibility = View.VISIBLE

    }

    /**
     * Shows only the pause icon.
     */
    fun showPauseAudio() {
        iconPause?.visibility = View.VISIBLE
        iconPlay?.visibility = View.GONE
    }

    override fun getLayout(): Int {
        return R.layout.widget_audio_msg_right
    }

    /**
     * Clearing the listener on detach stops callbacks for this id from touching views that may now
     * belong to another row.
     */
    override fun detachFromView() {
        super.detachFromView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, null)
    }

    /**
     * Re-registers this item for its id each time its view is attached.
     */
    override fun attachToView() {
        super.attachToView()
        CustomMediaPlayer.setMediaPlayerEventsListener(audioMessage.id!!, this)
    }


}
