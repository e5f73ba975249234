/*
 * Plays one video in a pager page, starting paused. The URL comes from the mediaUrl argument, read
 * in onCreateView; initializePlayer then builds one SimpleExoPlayer, prepares it with a source
 * from SimpleExoPlayerInitializer and binds it to the layout's AttachmentVideoPlayerView. Pause,
 * stop and release go through that view, so the view and this fragment hold the same player
 * object.
 */
package com.nortenix.app.kotlin.camera.viewpager.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.nortenix.app.R
import com.nortenix.app.common.media.utils.SimpleExoPlayerInitializer
import com.nortenix.common.fragment.BaseFragment

class AttachmentVideoFragment : BaseFragment() {
    // Media player
    private var videoUrl: String? = null
    private var player: SimpleExoPlayer? = null

    override fun onConnectionStatusChange(isOnline: Boolean) {

    }

    companion object {
        fun getInstance(url: String): AttachmentVideoFragment {
            val fragment = AttachmentVideoFragment()
            val args = Bundle()
            args.putString("mediaUrl", url)
            fragment.arguments = args
            return fragment
        }
    }

    //Init PlayerView
    private fun initializePlayer() {
        // Builds the player only once; later calls just rebind the existing player to the view.
        if (videoUrl != null && player == null) {
            // 1. Create a default TrackSelector
            val trackSelector = DefaultTrackSelector()

            // 2. Create the player
            player = SimpleExoPlayer.Builder(requireContext(), DefaultRenderersFactory(requireContext()))
                .setTrackSelector(trackSelector)
                .setLoadControl(DefaultLoadControl())
                .build()

            player!!.prepare(
                SimpleExoPlayerInitializer.buildMediaSource(
                    Uri.parse(
                        videoUrl
                    ), requireContext()
                )
            )
            player!!.playWhenReady = false // Wait for the user to start playback
        }

        //Bind to view
        view!!.findViewById<AttachmentVideoPlayerView>(R.id.playerView).player = player
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.apply {
            videoUrl = getString("mediaUrl")
        }
        return inflater.inflate(R.layout.attachment_video_fragment, container, false)
    }

    override fun onStart() {
        super.onStart()
        // After onViewCreated has built the player, this check and the one in onResume find it set
        // and do nothing.
        if (player == null && videoUrl != null) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (player == null && videoUrl != null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        view?.apply {
            // Pausing through the view also resets the play and pause icons, not just the player.
            findViewById<AttachmentVideoPlayerView>(R.id.playerView)?.apply {
                performPauseClick()
            }
        }
        super.onPause()
    }

    override fun onDetach() {
        view?.apply {
            findViewById<AttachmentVideoPlayerView>(R.id.playerView)?.apply {
                releasePlayer()
            }
        }
        // The view only clears its own player field, so the reference held here is released as
        // well.
        player?.release()
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializePlayer()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the pager moves away from this page, a playing video is paused and rewound to the
        // start.
        if (!isVisibleToUser) {
            view?.apply {
                findViewById<AttachmentVideoPlayerView>(R.id.playerView)?.apply {
                    stopPlayer()
                }
            }
        }
    }
}
