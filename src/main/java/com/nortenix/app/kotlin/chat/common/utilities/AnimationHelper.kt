/*
 * Plays one-shot entrance and exit animations on views: a slide up that first shows the view, a
 * slide down that sets it GONE when done, and a staggered fade-and-rise for a RecyclerView's
 * on-screen rows. Both slide methods force a 300 ms accelerate-decelerate curve and run doBefore
 * from the listener's start and doAfter from its end.
 */
package com.nortenix.app.kotlin.chat.common.utilities

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortenix.app.R

object AnimationHelper {

    /**
     * The view is made VISIBLE before the animation starts so the slide is seen, and the 300 ms
     * set below replaces the resource's duration.
     */
    fun viewSlideUpFromBottom(view: View, doBefore: () -> Unit = {}, doAfter: () -> Unit = {}) {
        view.visibility = View.VISIBLE
        val slideUp: Animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_up_fragment)
        slideUp.duration = 300
        slideUp.interpolator = AccelerateDecelerateInterpolator()
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                doBefore.invoke()
            }

            override fun onAnimationEnd(animation: Animation) {
                doAfter.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(slideUp)
    }

    fun viewSlideDownToBottom(view: View, doBefore: () -> Unit = {}, doAfter: () -> Unit = {}) {
        val slideDown: Animation = AnimationUtils.loadAnimation(
            view.context,
            R.anim.slide_down_fragment
        )
        slideDown.duration = 300
        slideDown.interpolator = AccelerateDecelerateInterpolator()
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                doBefore.invoke()
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hiding only at the end keeps the view on screen while it slides out, so doAfter
                // sees it already GONE.
                view.visibility = View.GONE
                doAfter.invoke()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        view.startAnimation(slideDown)
    }

    /**
     * Runs only when the list's alpha is 0, so the caller hides the list first and this reveals
     * it. The cast throws ClassCastException for any layout manager other than
     * LinearLayoutManager.
     */
    fun animateRecyclerViewItemLoad(view: RecyclerView?) {
        if (view != null && view.alpha == 0F) {
            val handler = Handler()
            // Posting defers the work until after the pending layout, so visible positions and
            // their holders can be found.
            handler.post {
                val layoutManager = view.layoutManager as LinearLayoutManager
                var firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                val endVisibleItem = layoutManager.findLastVisibleItemPosition()
                while (firstVisibleItem <= endVisibleItem) {
                    val child =
                        view.findViewHolderForAdapterPosition(firstVisibleItem)?.itemView
                    if (child != null) {
                        child.alpha = 0F
                        val itemVisible =
                            ObjectAnimator.ofPropertyValuesHolder(
                                child,
                                PropertyValuesHolder.ofFloat(RecyclerView.TRANSLATION_Y, 150F, 0F),
                                PropertyValuesHolder.ofFloat(RecyclerView.ALPHA, 0F, 1F)
                            )
                        itemVisible.duration = 100
                        // Delay grows 10 ms per adapter position, not per on-screen row: positions
                        // 0, 1 and 2 wait 0, 10 and 20 ms, but position 40 waits 400 ms.
                        itemVisible.startDelay = (firstVisibleItem * 10).toLong()
                        itemVisible.interpolator = DecelerateInterpolator()
                        itemVisible.start()
                    }
                    // Set on every pass, so the list shows even when a position's holder is null.
                    view.alpha = 1F
                    firstVisibleItem += 1
                }
            }
        }
    }

}
