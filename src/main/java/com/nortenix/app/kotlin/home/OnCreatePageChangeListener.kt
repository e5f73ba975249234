package com.nortenix.app.kotlin.home

import androidx.viewpager.widget.ViewPager

class OnCreatePageChangeListener(@JvmField val activity: HomeActivity) :
        ViewPager.OnPageChangeListener {
    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    override external fun onPageScrollStateChanged(state: Int)

    /**
     * Called repeatedly while a page scrolls, so any work here runs on every frame.
     */
    override external fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
    )

    /**
     * position is the zero-based index of the newly selected page.
     */
    override external fun onPageSelected(position: Int)
}
