/*
 * Forwards only page selection from the ViewPager to AttachmentViewActivity.onMediaPageSelected,
 * which stops playback and retitles the toolbar; scroll offsets and scroll state are ignored.
 */
package com.nortenix.app.kotlin.chat.message

import androidx.viewpager.widget.ViewPager

/**
 * Passes ViewPager page events to the given activity.
 */
class AttachmentViewActivityPagerPageChangeListener(val activity: AttachmentViewActivity) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        activity.onMediaPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {}
}
