/*
 * Forwards page selections only to HomeActivity.onPageSelected, which updates the current tab,
 * title and menu; scroll events are ignored.
 */
package com.nortenix.app.kotlin.home

import androidx.viewpager.widget.ViewPager

class OnCreatePageChangeListener(@JvmField val activity: HomeActivity) :
        ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    ) {}

    override fun onPageSelected(position: Int) {
        activity.onPageSelected(position)
    }
}
