/*
 * Wraps ExoPlayer's PlayerView with custom play and pause buttons that toggle the bound player's
 * playWhenReady flag and swap which button is visible. A player arrives either from initView,
 * which builds and prepares one, or from outside through the player property, whose setter moves a
 * shared listener onto the new player. That listener keeps the controller shown while paused and
 * lets it hide after three seconds while playing. stopPlayer and releasePlayer end playback for
 * the hosting fragment, and releasePlayer also unbinds the player.
 */
package com.nortenix.app.kotlin.camera.viewpager.fragment

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView
import com.nortenix.app.R
import com.nortenix.app.common.media.utils.SimpleExoPlayerInitializer

class AttachmentVideoPlayerView : PlayerView {
    private val TAG = AttachmentVideoPlayerView::class.java.simpleName
    /**
     * Created by initView, which also assigns it to player.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null
    private val componentListener = ComponentListener()
    var playButton: View? = null
    var pauseButton: View? = null
    var uri: String = ""

    constructor(context: Context) : super(context) {
        // The listener also follows whichever player is bound through setPlayer.
        simpleExoPlayer?.addListener(ComponentListener())
        // The buttons are looked up in the inflated PlayerView layout; if the layout lacks these
        // ids they stay null and no clicks are wired.
        playButton = findViewById(R.id.videoPlayBtn)
        pauseButton = findViewById(R.id.videoPauseBtn)
        playButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
        pauseButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {

        simpleExoPlayer?.addListener(ComponentListener())
        playButton = findViewById(R.id.videoPlayBtn)
        pauseButton = findViewById(R.id.videoPauseBtn)
        playButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
        pauseButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int) : super(
        context,
        attributeSet,
        defStyle
    ) {
        simpleExoPlayer?.addListener(ComponentListener())
        playButton = findViewById(R.id.videoPlayBtn)
        pauseButton = findViewById(R.id.videoPauseBtn)
        playButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
        pauseButton?.setOnClickListener {
            clickIconPlayPauseView()
        }
    }

    private fun clickIconPlayPauseView() {
        when {
            // Decides by the requested state, so a player still buffering after play counts as
            // playing.
            isPlaying() -> {
                performPauseClick()
            }
            else -> {
                performPlayClick()
            }
        }
    }

    fun isPlaying(): Boolean {
        // Reports playWhenReady rather than actual playback, and false when no player is bound.
        return player?.playWhenReady ?: false
    }

    private fun performPlayClick() {
        // Throws if no player is bound; the same holds for performPauseClick.
        player!!.playWhenReady = true
        playButton?.visibility = View.GONE
        pauseButton?.visibility = View.VISIBLE
    }

    fun performPauseClick() {
        player!!.playWhenReady = false
        playButton?.visibility = View.VISIBLE
        pauseButton?.visibility = View.GONE
    }


    fun initView(uri: Uri) {
        this.uri = uri.toString()
        // Reuses an earlier player, so a second call prepares the existing player with the new
        // source.
        if (simpleExoPlayer == null) simpleExoPlayer = SimpleExoPlayerInitializer.initializeExoPlayer(context)
        simpleExoPlayer?.prepare(SimpleExoPlayerInitializer.buildMediaSource(uri, context))
        // Assigning player goes through the overridden setPlayer, which attaches
        // componentListener.
        player = simpleExoPlayer
    }

    override fun setPlayer(player: Player?) {
        // Detaching from the old player first keeps one listener from reacting to two players.
        this.player?.removeListener(componentListener)
        super.setPlayer(player)
        player?.addListener(componentListener)
    }

    fun stopPlayer() {
        if (player != null) {
            if (player!!.playWhenReady) {
                // While playing, toggling through the click handler pauses and shows the play
                // button before the rewind to 0 ms.
                clickIconPlayPauseView()
                player!!.seekTo(0)
            }
            player!!.playWhenReady = false
        }
    }

    fun releasePlayer() {
        if (player != null) {
            if (player!!.playWhenReady) {
                clickIconPlayPauseView()
            }
            player?.playWhenReady = false
            player?.release()
            // Setting null also removes componentListener through setPlayer and leaves the view
            // without a player.
            player = null
        }
    }

    inner class ComponentListener : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {}
        override fun onSeekProcessed() {}
        override fun onTracksChanged(
            trackGroups: TrackGroupArray,
            trackSelections: TrackSelectionArray
        ) {
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // For example, pressing play sets 3000 ms so the controls fade after three seconds,
            // and pausing sets 0 so they stay on screen.
            controllerShowTimeoutMs =
                if (playWhenReady) 3000 else 0
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}
        override fun onRepeatModeChanged(repeatMode: Int) {}
        override fun onLoadingChanged(isLoading: Boolean) {}
        override fun onPositionDiscontinuity(reason: Int) {}
        override fun onTimelineChanged(
            timeline: Timeline,
            manifest: Any?,
            reason: Int
        ) {
        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        }
    }
}
