package com.nortenix.app.kotlin.chip

import androidx.viewpager.widget.ViewPager

class ViewPagerPageChangeListener(val activity: ChipInSentActivity) : ViewPager.OnPageChangeListener {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    /**
     * ViewPager calls this repeatedly while a page scrolls, so anything done here runs many times
     * in a single swipe.
     */
    external override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    external override fun onPageSelected(position: Int)
    external override fun onPageScrollStateChanged(state: Int)
}
