/*
 * A video view for a chat message gallery that plays one media URI, adding its own play and pause
 * buttons and tap-to-toggle controls to the standard player view. Each constructor looks up the
 * control views and routes button clicks to the inner ComponentListener. initView creates the
 * player once, prepares the source and attaches the player. Player state changes reach the same
 * listener, which sets the controller timeout, clears the keep-screen-on flag and tells
 * mediaListener about play and end. The host context must be a BaseActivity, because the play and
 * pause helpers cast it to reach the window.
 */
package com.nortenix.app.kotlin.chat.message.gallery

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerView
import com.nortenix.app.R
import com.nortenix.app.common.media.utils.SimpleExoPlayerInitializer
import com.nortenix.app.kotlin.chat.message.gallery.listeners.MediaListener
import com.nortenix.common.activity.BaseActivity
import java.util.Calendar
import timber.log.Timber

class VideoPlayerView : PlayerView, View.OnTouchListener {
    private val TAG = VideoPlayerView::class.java.simpleName
    /**
     * String form of the URI passed to the latest initView call; it stays empty until then.
     */
    var uri = ""
    /**
     * Time in milliseconds of the most recent ACTION_DOWN, read on ACTION_UP to measure how long
     * the press lasted.
     */
    private var startClickTime: Long = 0
    var mediaListener: MediaListener? = null
    /** Created by initView; a view that is only bound to another view's player never makes one. */
    var simpleExoPlayer: SimpleExoPlayer? = null
    private var componentListener: ComponentListener? = null
    var pauseButton: View? = null
    var playButton: View? = null
    private var positionView: TextView? = null
    private var durationView: TextView? = null
    private var exo_progress: DefaultTimeBar? = null
    var iconPlayPauseView: ImageView? = null
    /**
     * Tap threshold in milliseconds: a press released after 150 ms counts as a tap and toggles the
     * controller, while one released after 250 ms does nothing.
     */
    private val MAX_CLICK_DURATION = 200

    /**
     * Runs when playback starts, so it keeps the screen on for as long as the video plays; a
     * context that is not a BaseActivity throws ClassCastException here.
     */
    private fun showPause() {
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
        (context as BaseActivity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Reverse of showPause: shows the play button and lets the screen turn off again.
     */
    fun showPlay() {
        pauseButton?.visibility = View.GONE
        playButton?.visibility = View.VISIBLE
        (context as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }


    /**
     * Reads playWhenReady rather than the playback state, so it is already true while the player
     * is buffering, and false when no player is attached.
     */
    fun isPlaying(): Boolean {
        return player?.playWhenReady ?: false
    }

    /**
     * Creates this view's player on first use; the media source is prepared before the player is
     * attached to the view.
     */
    fun initView(uri: Uri) {
        this.uri = uri.toString()
        // The player is created only on the first call; later calls reuse it and just prepare the
        // new source.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = SimpleExoPlayerInitializer.initializeExoPlayer(getContext())
            // The listener is attached here because the player is created after the constructor
            // has run.
            componentListener?.let { simpleExoPlayer?.addListener(it) }
        }
        simpleExoPlayer?.prepare(SimpleExoPlayerInitializer.buildMediaSource(uri, getContext()))
        // Assigning the player attaches it to this view, so the video renders on this view's
        // surface.
        player = simpleExoPlayer
        showController()
    }

    /**
     * All three constructors do the same wiring. The super constructor has already inflated the
     * layout, so the control views can be looked up; any that are missing stay null and are
     * skipped by safe calls.
     */
    constructor(context: Context) : super(context) {
        val listener: VideoPlayerView.ComponentListener =
            ComponentListener()
        componentListener = listener
        durationView = findViewById<TextView>(R.id.msg_attach_duration)
        positionView = findViewById<TextView>(R.id.exo_position)
        exo_progress = findViewById<DefaultTimeBar>(R.id.exo_progress)
        playButton = findViewById<View>(R.id.exo_play)
        playButton?.setOnClickListener(listener)
        pauseButton = findViewById<View>(R.id.exo_pause)
        pauseButton?.setOnClickListener(listener)
        // Uses the same id as playButton, so this resolves to the same view.
        iconPlayPauseView = findViewById<ImageView>(R.id.exo_play)
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.addListener(listener)
        }
        // Taps on the video surface are handled by onTouch below.
        videoSurfaceView?.setOnTouchListener(this)

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val listener: VideoPlayerView.ComponentListener =
            ComponentListener()
        componentListener = listener
        durationView = findViewById<TextView>(R.id.msg_attach_duration)
        positionView = findViewById<TextView>(R.id.exo_position)
        exo_progress = findViewById<DefaultTimeBar>(R.id.exo_progress)
        playButton = findViewById<View>(R.id.exo_play)
        playButton?.setOnClickListener(listener)
        pauseButton = findViewById<View>(R.id.exo_pause)
        pauseButton?.setOnClickListener(listener)
        iconPlayPauseView = findViewById<ImageView>(R.id.exo_play)
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.addListener(listener)
        }
        videoSurfaceView?.setOnTouchListener(this)

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val listener: VideoPlayerView.ComponentListener =
            ComponentListener()
        componentListener = listener
        durationView = findViewById<TextView>(R.id.msg_attach_duration)
        positionView = findViewById<TextView>(R.id.exo_position)
        exo_progress = findViewById<DefaultTimeBar>(R.id.exo_progress)
        playButton = findViewById<View>(R.id.exo_play)
        playButton?.setOnClickListener(listener)
        pauseButton = findViewById<View>(R.id.exo_pause)
        pauseButton?.setOnClickListener(listener)
        iconPlayPauseView = findViewById<ImageView>(R.id.exo_play)
        if (simpleExoPlayer != null) {
            simpleExoPlayer?.addListener(listener)
        }
        videoSurfaceView?.setOnTouchListener(this)
    }


    /**
     * Returning true consumes every event on the surface, so the controller changes only through
     * the timing check below.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startClickTime = Calendar.getInstance().timeInMillis;
                Timber.tag("VideoPlayerView").d("MotionEvent.DOWN")

            }
            MotionEvent.ACTION_UP -> {
                val clickDuration = Calendar.getInstance().timeInMillis - startClickTime
                Timber.tag("VideoPlayerView").d("MotionEvent.UP " + clickDuration)

                // Only short presses toggle the controller; a longer press is ignored.
                if (clickDuration < MAX_CLICK_DURATION) {
                    //click event has occurred
                    if (isControllerVisible) {
                        hideController()
                    } else {
                        showController()
                    }
                }
            }

        }
        return true
    }

    /**
     * One object is both the button click listener and the player event listener, so button
     * actions and playback events share this view's state.
     */
    inner class ComponentListener : Player.EventListener, View.OnClickListener {
        override fun onClick(v: View?) {
            val id = v?.id
            // The clicked view is matched by id; clicks from any other view are ignored.
            if (id == playButton?.id) {
                performPlayClick()
            } else if (id == pauseButton?.id) {
                performPauseClick()
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Do nothing.
        }


        override fun onPositionDiscontinuity(reason: Int) {
            // Do nothing.
        }

        /**
         * This callback also runs when only playWhenReady changes, so pressing play on a ready
         * player reaches the READY branch and notifies mediaListener.
         */
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {

            // Controls auto-hide only while playing; a timeout of 0 keeps them shown.
            setControllerShowTimeoutMs(
                if (playWhenReady) 3000 else 0
            )

            when (playbackState) {
                // In the idle state only the keep-screen-on flag is cleared; the buttons are left
                // as they are.
                Player.STATE_IDLE -> {
                    (getContext() as BaseActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    Timber.tag("VideoPlayerView").d("idle");
                }
                Player.STATE_ENDED -> {
                    // Setting playWhenReady to false leaves the player paused at the end, so the
                    // play button and isPlaying stay in step.
                    player?.playWhenReady = false
                    showPlay()
                    if (mediaListener != null)
                        mediaListener?.onPlayerStop();
                }
                Player.STATE_READY -> {
                    if (mediaListener != null) {
                        // A player that is ready but paused does not report play.
                        if (player?.playWhenReady == true) {
                            Timber.tag("VideoPlayerView").d("PLAY");
                            mediaListener?.onPlayerPlay();
                        }
                    }
                }
            }
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
            // Do nothing.
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
            // Do nothing.
        }

        override fun onSeekProcessed() {
            // Do nothing.
        }

        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
            // Do nothing.
        }

        override fun onPlayerError(e: ExoPlaybackException) {
            // Do nothing.
        }

        override fun onTimelineChanged(
            timeline: Timeline,
            manifest: Any?,
            reason: Int
        ) {
            // Do nothing.
        }

        override fun onRepeatModeChanged(repeatMode: Int) {
            // Do nothing.
        }
    }

    /**
     * Switches the buttons even when no player is attached, in which case only the UI changes.
     */
    fun performPlayClick() {
        player?.playWhenReady = true
        showPause()
    }

    fun performPauseClick() {
        player?.playWhenReady = false
        showPlay()
    }

    /**
     * Acts whenever a player is attached, so a paused player is also released and detached.
     * Afterwards player is null and isPlaying returns false.
     */
    fun stopPlayer() {
        if (player != null) {
            player?.playWhenReady = false
            // Clears the activated state on the shared play button view.
            iconPlayPauseView?.isActivated = false
            player?.release()
            player = null
            showPlay()
        }
    }

    /**
     * Same effect as assigning mediaListener directly.
     */
    fun setControlListener(mediaListener: MediaListener) {
        this.mediaListener = mediaListener;
    }
}
