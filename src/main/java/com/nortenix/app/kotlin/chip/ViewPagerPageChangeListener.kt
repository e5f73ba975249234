/*
 * Selects the matching tab whenever the pager selects a page, so swiping moves the tab highlight;
 * scroll progress and scroll state are ignored.
 */
package com.nortenix.app.kotlin.chip

import androidx.viewpager.widget.ViewPager

class ViewPagerPageChangeListener(val activity: ChipInSentActivity) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        activity.selectTab(position)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
