/*
 * Plays one video message in the gallery and forwards player-control visibility changes to a
 * listener. initializePlayer runs from both onViewCreated and onResume. It builds a
 * VideoPlayerView once from the message's local path and binds its ExoPlayer to the playerView in
 * the layout. Lifecycle calls drive playback: onPause presses pause, onDetach stops the player,
 * and onPlayerStop rewinds to the start after a delay. When the device reports a navigation bar,
 * the player's bottom margin is set to the bar's height.
 */
package com.nortenix.app.kotlin.chat.message.gallery

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.google.android.exoplayer2.ui.PlayerControlView
import com.nortenix.app.R
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.video.UIVideoMessage
import com.nortenix.app.kotlin.chat.message.gallery.listeners.MediaListener
import com.nortenix.app.kotlin.chat.message.gallery.listeners.VisibilityListener
import com.nortenix.common.fragment.BaseFragment

class VideoFragment : BaseFragment(), PlayerControlView.VisibilityListener,
    MediaListener {
    private var uiVideoMessage: UIVideoMessage? = null
    /**
     * Created once per fragment instance and reused on every later initializePlayer call.
     */
    var videoPlayerView: VideoPlayerView? = null
    var visibilityListener: VisibilityListener? = null
    private fun initializePlayer() {
        if (uiVideoMessage != null) {
            // The null check stops onViewCreated and the following onResume from building a second
            // player. Both calls still rebind the layout's player view.
            if (videoPlayerView == null) {
                videoPlayerView = VideoPlayerView(requireContext())
                videoPlayerView?.initView(Uri.parse(uiVideoMessage!!.localPath))
                videoPlayerView?.setControlListener(this)
            }
            requireView().findViewById<VideoPlayerView>(R.id.playerView)
                .setControllerVisibilityListener(this@VideoFragment)
            requireView().findViewById<VideoPlayerView>(R.id.playerView).player =
                videoPlayerView?.simpleExoPlayer
        }
    }

    private fun isNavigationBarAvailable(): Boolean {
        // getIdentifier returns 0 when the framework has no such resource, so a missing entry
        // counts as no navigation bar.
        val id: Int = resources.getIdentifier("config_showNavigationBar", "bool", "android")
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
        videoPlayerView?.stopPlayer()
    }

    override fun onPause() {
        super.onPause()
        videoPlayerView?.performPauseClick()
    }

    override fun onPlayerStop() {
        // Runs seekTo(0) 500 ms later. The view is looked up again inside the runnable, so the
        // seek is skipped if the view is gone by then.
        view?.findViewById<VideoPlayerView>(R.id.playerView)?.postDelayed (Runnable {
            view?.findViewById<VideoPlayerView>(R.id.playerView)?.player?.seekTo(0)
        }, 500)
    }

    override fun onResume() {
        super.onResume()
        initializePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initializePlayer()
        if (isNavigationBarAvailable()) {
            val resourceId: Int =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            var mNavigationBarHeight = 0
            if (resourceId > 0) {
                mNavigationBarHeight = resources.getDimensionPixelSize(resourceId)
            }
            var lp: RelativeLayout.LayoutParams =
                requireView().findViewById<VideoPlayerView>(R.id.playerView)
                    .layoutParams as RelativeLayout.LayoutParams

            // This runs before the first layout pass, so changing the existing params object is
            // enough. For example, a 126 px bar gives a 126 px bottom margin.
            lp.bottomMargin = mNavigationBarHeight
        }
    }

    /**
     * Passes the controller's View visibility constant through unchanged.
     */
    override fun onVisibilityChange(visibility: Int) {
        visibilityListener?.onVisibility(visibility)
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
    }

    override fun onPlayerPlay() {
    }

    companion object {
        /**
         * If uiVideoMessage is never set, initializePlayer does nothing and no player is bound.
         */
        fun getInstance(
            uiVideoMessage: UIVideoMessage,
            visibilityListener: VisibilityListener? = null
        ): VideoFragment {
            val fragment = VideoFragment()
            fragment.uiVideoMessage = uiVideoMessage
            fragment.visibilityListener = visibilityListener
            return fragment
        }
    }
}
