package com.nortenix.app.kotlin.chat.conversation.media

import android.view.ViewTreeObserver
import androidx.viewpager.widget.ViewPager
import com.nortenix.app.R

class ReenterPreDrawListener constructor(private val gallery: ChatInfoMediaGallery) : ViewTreeObserver.OnPreDrawListener {

    /**
     * The pager is about to be drawn again: the postponed return transition starts, once.
     */
    override fun onPreDraw(): Boolean {
        gallery.findViewById<ViewPager>(R.id.mediaViewPager).viewTreeObserver.removeOnPreDrawListener(this)
        gallery.supportStartPostponedEnterTransition()
        return true
    }
}
