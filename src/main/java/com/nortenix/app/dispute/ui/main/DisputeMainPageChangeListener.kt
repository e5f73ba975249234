/*
 * ViewPager page-change listener bound to DisputeMainFragment; its scroll, selection and
 * scroll-state callbacks all have empty bodies, so paging triggers nothing here.
 */
package com.nortenix.app.dispute.ui.main

import androidx.viewpager.widget.ViewPager

class DisputeMainPageChangeListener(private val fragment: DisputeMainFragment) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
