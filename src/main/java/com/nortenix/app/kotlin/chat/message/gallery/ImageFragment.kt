/*
 * Shows one picture message full-screen with zoom and turns a tap on the image into a toggle of
 * the system bars. getInstance stores the message on a new fragment before it is attached.
 * onViewCreated then loads the image from the message's local path into the
 * SubsamplingScaleImageView and installs a touch listener. That listener uses isClicked, downX and
 * downY to track whether a gesture stays a one-finger tap within touch slop. On release it
 * compares the decor view's flags with the exact set that showSystemUI writes, to choose between
 * hiding and showing the bars.
 */
package com.nortenix.app.kotlin.chat.message.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.nortenix.app.R
import com.nortenix.app.common.ImageLoader
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.UIBaseFileMessage
import com.nortenix.app.kotlin.chat.message.adapter.groupie.item.picture.UIPictureMessage
import com.nortenix.common.activity.BaseActivity
import com.nortenix.common.fragment.BaseFragment
import kotlin.math.abs

class ImageFragment : BaseFragment() {
    private var uiPictureMessage: UIPictureMessage? = null
    private var transitionName = ""
    private var listener: View.OnClickListener? = null
    /**
     * Stays true only while the current gesture still counts as a tap. It is set on the first
     * finger down and cleared by a second finger, by movement past touch slop, or after each
     * release.
     */
    private var isClicked = false
    private var downX = 0f
    private var downY = 0f

    /**
     * Throws when the fragment has no view yet, because casting a null lookup result to the
     * non-null View type fails.
     */
    fun getCurrentView(): View {
        return view?.findViewById<View>(R.id.imageView) as View
    }

    /**
     * Hides the status and navigation bars in immersive sticky mode, so an edge swipe reveals them
     * only briefly. The as? chain does nothing when the activity is not a BaseActivity.
     */
    private fun hideSystemUI() {
        (activity as? BaseActivity)?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun showSystemUI() {
        // Shows the system bars while keeping the content laid out behind them.
        (activity as BaseActivity).window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no message set, filePath is null and the transition name is built from id 0.
        val filePath = uiPictureMessage?.localPath
        ImageLoader.loadImageForZoomingWithTransition(
            requireActivity(),
            filePath,
            requireView().findViewById<SubsamplingScaleImageView>(R.id.imageView),
            UIBaseFileMessage.getTransitionName(uiPictureMessage?.id ?: 0L)
        )
        requireView().findViewById<SubsamplingScaleImageView>(R.id.imageView)
            .setOnTouchListener { v, event ->
                when (event?.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        isClicked = true
                        downX = event.x
                        downY = event.y
                    }
                    MotionEvent.ACTION_POINTER_DOWN -> {
                        isClicked = false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Touch slop is the density-scaled distance a pointer may move and still
                        // count as a tap. For example, with a slop of 24 px, a move of 10 px in x
                        // and 30 px in y ends the tap, because 30 > 24.
                        val slop = ViewConfiguration.get(v.context).scaledTouchSlop
                        if (abs(event.x - downX) > slop || abs(event.y - downY) > slop) {
                            isClicked = false
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        if (isClicked) {
                            // A tap toggles between the shown and the hidden system bars.
                            if ((activity as? BaseActivity)?.window?.decorView?.systemUiVisibility ==
                                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                            ) {
                                // Only an exact match with the three flags written by showSystemUI
                                // counts as bars shown. Any other value, including extra flags set
                                // elsewhere, leads to showSystemUI instead.
                                hideSystemUI()
                            } else {
                                showSystemUI()
                            }
                        }
                        // Reset on every release, so the next gesture must start with ACTION_DOWN
                        // to count as a tap.
                        isClicked = false
                    }
                }
                // Returning false leaves the event unconsumed, so the image view still receives it
                // for panning and pinch zoom.
                false
            }
    }

    override fun onConnectionStatusChange(isOnline: Boolean) {
        //do nothing
    }

    companion object {
        /**
         * Values are assigned straight to the new fragment's fields. They must be set before the
         * fragment's view is created, because onViewCreated reads uiPictureMessage.
         */
        @Synchronized
        fun getInstance(
            uiPictureMessage: UIPictureMessage,
            transitionName: String,
            listener: View.OnClickListener? = null
        ): ImageFragment {
            val fragment = ImageFragment()
            fragment.uiPictureMessage = uiPictureMessage
            fragment.transitionName = transitionName
            fragment.listener = listener
            return fragment
        }
    }
}
