package com.nortenix.app.kotlin.chat.message

import androidx.viewpager.widget.ViewPager

/**
 * Passes ViewPager page events to the given activity. All three callbacks are native.
 */
class AttachmentViewActivityPagerPageChangeListener(val activity: AttachmentViewActivity) : ViewPager.OnPageChangeListener {
    external override fun onPageSelected(position: Int)

    external override fun onPageScrollStateChanged(state: Int)

    external override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    )

    init { System.loadLibrary("dilates") }
}
