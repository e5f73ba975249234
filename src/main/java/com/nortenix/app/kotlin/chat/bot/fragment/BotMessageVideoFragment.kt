/*
 * Shows one bot video message: its title, its description and a VideoPlayerView backed by
 * ExoPlayer. newInstance stores the message in a field. initializePlayer runs from onViewCreated,
 * onStart and onResume. It creates the player once, binds it to the layout's playerView on every
 * call and attaches a state listener only once. Buffering shows a progress overlay, the ready
 * state hides it, and the end of the video rewinds after 500 ms. onPause pauses playback and
 * onDetach stops it. When the device shows a navigation bar, the player and progress bar get
 * bottom margins equal to its height.
 */
package com.nortenix.app.kotlin.chat.bot.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.bot.model.api.BotMessage
import com.nortenix.app.kotlin.chat.message.gallery.VideoPlayerView
import com.nortenix.app.kotlin.chat.message.gallery.listeners.VisibilityListener
import com.nortenix.common.fragment.BaseFragment

/**
 * Used to show video message in bot
 *
 */
class BotMessageVideoFragment : BaseFragment() {

    /**
     * Set only through newInstance. While it is null, initializePlayer does nothing and the title
     * and description stay empty.
     */
    private var uiVideoMessage: BotMessage? = null
    private var listener: View.OnClickListener? = null
    private var visibilityListener: VisibilityListener? = null

    /**
     * Created on the first initializePlayer call and reused on later calls. Its simpleExoPlayer is
     * the player attached to the layout's playerView.
     */
    var videoPlayerView: VideoPlayerView? = null

    /**
     * Keeps the event listener from being added again, because initializePlayer runs up to three
     * times as the fragment starts.
     */
    private var playerListenerAdded = false

    companion object {
        /**
         * Sets the fields directly on the new instance instead of passing them in a Bundle.
         */
        fun newInstance(
            uiVideoMessage: BotMessage,
            listener: View.OnClickListener?,
            visibilityListener: VisibilityListener?
        ): BotMessageVideoFragment {
            return BotMessageVideoFragment().apply {
                this.uiVideoMessage = uiVideoMessage
                this.listener = listener
                this.visibilityListener = visibilityListener
            }
        }
    }

    private fun initializePlayer() {
        uiVideoMessage?.let { message ->
            if (videoPlayerView == null) {
                videoPlayerView = VideoPlayerView(requireContext())
                //mediaUri will come from Calling Object
                videoPlayerView?.initView(Uri.parse(message.videoUrl))
            }
            // Rebinds on every call, so whichever view exists at the time gets the same player.
            view?.findViewById<VideoPlayerView>(R.id.playerView)?.player =
                videoPlayerView?.simpleExoPlayer
            if (playerListenerAdded) return@let
            // The flag becomes true only when the view, playerView and its player all exist.
            // addListener returns Unit, which is non-null, but if any link in the chain is null
            // the result is null and a later call tries again.
            playerListenerAdded = view?.findViewById<VideoPlayerView>(R.id.playerView)?.player?.addListener(object :
                Player.EventListener {
                override fun onTimelineChanged(
                    timeline: Timeline,
                    manifest: Any?,
                    reason: Int
                ) { //Do Nothing
                }

                override fun onLoadingChanged(isLoading: Boolean) { //Do Nothing
                }

                override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) { //Do Nothing
                }

                override fun onSeekProcessed() { //Do Nothing
                }

                override fun onTracksChanged(
                    trackGroups: TrackGroupArray,
                    trackSelections: TrackSelectionArray
                ) { //Do Nothing
                }

                override fun onPlayerStateChanged(
                    playWhenReady: Boolean,
                    playbackState: Int
                ) {
                    when (playbackState) {
                        // While buffering, the progress overlay is shown and the playback controls
                        // are hidden.
                        Player.STATE_BUFFERING -> {
                            view?.findViewById<FrameLayout>(R.id.lytProgress)?.visibility =
                                View.VISIBLE
                            view?.findViewById<VideoPlayerView>(R.id.playerView)
                                ?.hideController()
                        }
                        // Once ready, the overlay is removed and the controls come back.
                        Player.STATE_READY -> {
                            view?.findViewById<FrameLayout>(R.id.lytProgress)?.visibility =
                                View.GONE
                            view?.findViewById<VideoPlayerView>(R.id.playerView)
                                ?.showController()
                        }
                        // After 500 ms the player seeks to position 0. The view is looked up again
                        // when the runnable runs, so if the fragment's view is gone by then,
                        // nothing happens.
                        Player.STATE_ENDED -> {
                            view?.findViewById<VideoPlayerView>(R.id.playerView)
                                ?.postDelayed(Runnable {
                                    view?.findViewById<VideoPlayerView>(R.id.playerView)
                                        ?.player?.seekTo(0)
                                }, 500)
                        }
                        Player.STATE_IDLE -> { //Do Nothing
                        }
                    }
                }

                override fun onPlayerError(error: ExoPlaybackException) { //Do Nothing
                }

                override fun onPositionDiscontinuity(reason: Int) { //Do Nothing
                }

                override fun onRepeatModeChanged(repeatMode: Int) { //Do Nothing
                }

                override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                    //Do Nothing
                }
            }) != null
        }
    }

    /**
     * Looks up the platform's config_showNavigationBar flag by name. An identifier of 0 means it
     * was not found, and the method returns false.
     */
    private fun isNavigationBarAvailable(): Boolean {
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id > 0 && resources.getBoolean(id)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_video, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Stops playback when the fragment leaves its host, while videoPlayerView keeps its
        // reference.
        videoPlayerView?.stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Pauses through the player view's pause action each time the fragment is paused.
        videoPlayerView?.performPauseClick()
    }

    override fun onResume() {
        super.onResume()
        // The null check and playerListenerAdded keep this repeat call from creating a second
        // player or listener.
        initializePlayer()
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    override fun onConnectionStatusChange(isOnline: Boolean) { //Do Nothing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is the first call where the view exists, so binding the player and adding the
        // listener can succeed here.
        initializePlayer()
        val navigationBarAvailable = isNavigationBarAvailable()
        if (navigationBarAvailable) {
            // If the platform dimen is not found, the height stays 0, so the margins below are set
            // to 0.
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            var navigationBarHeight = 0
            if (resourceId > 0) {
                navigationBarHeight =
                    resources.getDimensionPixelSize(resourceId)
            }
            // The playerView's parent must be a RelativeLayout and the progress bar's parent a
            // FrameLayout, or the casts throw. For example, a navigation bar 48 px tall gives both
            // views a 48 px bottom margin.
            val layoutParams =
                requireView().findViewById<VideoPlayerView>(R.id.playerView)?.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = navigationBarHeight
            val navigationParams =
                requireView().findViewById<ProgressBar>(R.id.progress_bar_show_image).layoutParams as FrameLayout.LayoutParams
            navigationParams.bottomMargin = navigationBarHeight
        }
        // With no message, both texts are set to null and show as empty.
        requireView().findViewById<TextView>(R.id.txtTitle).text = uiVideoMessage?.title
        requireView().findViewById<TextView>(R.id.txtDescription).text =
            uiVideoMessage?.description
        // The title and description block is always made visible once the view is created.
        requireView().findViewById<LinearLayout>(R.id.lytVideoMeta).visibility = View.VISIBLE
    }
}
