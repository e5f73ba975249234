/*
 * When a page is selected, the fragment's view pager jumps to that page without animation. Scroll
 * events are ignored.
 */
package com.nortenix.busticketing.extensions

import androidx.viewpager.widget.ViewPager
import com.nortenix.busticketing.fragment.BusTicketsFragment

class SetupTabLayoutPageChangeListener(private val fragment: BusTicketsFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        // This needs the fragment's binding to be set. The !! throws if the event fires after the
        // binding is cleared.
        fragment._binding!!.viewPager.setCurrentItem(position, false)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }
}
