/*
 * Keeps the cards pager's page indicator in step, blocks pull-to-refresh during a swipe, and swaps
 * the bottom fragment when the selection needs it. It reads and writes the owning fragment's
 * binding, adapter and viewPagerPosition, so it must run only while that fragment's view exists.
 */
package com.nortenix.debitcard.fragments

import androidx.fragment.app.commit
import androidx.viewpager2.widget.ViewPager2
import co.weldania.core.R

class CardsPageChangeCallback(private val fragment : CardsListFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Refresh is enabled only when the pager is idle, so a horizontal swipe cannot also start
        // a vertical refresh.
        fragment.binding.swipeLayoutCardsList.isEnabled = state == ViewPager2.SCROLL_STATE_IDLE
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        fragment.binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        fragment.binding.indicatorView.onPageSelected(position)

        val card = fragment.viewPagerAdapter.listFragments[position].currentlySelectedCard
        val supportFragmentManager = fragment.childFragmentManager
        val myFragment =
            supportFragmentManager.findFragmentById(fragment.binding.cardsContainerView.id) as BaseCardFragment?
        val shouldChange = fragment.viewPagerPosition != position || (myFragment != null &&
                (myFragment.debitCard?.cardtype != card?.cardtype
                        || myFragment.debitCard?.cardnumberlastdigits != card?.cardnumberlastdigits
                        || myFragment.debitCard?.cardstatus != card?.cardstatus
                        || myFragment.debitCard?.isLoadedFromDB != card?.isLoadedFromDB))
        if (shouldChange) {
            fragment.childFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(
                    R.anim.fade_in_custom,
                    R.anim.fade_out_custom
                )
                // The position string is used as the tag.
                replace(fragment.binding.cardsContainerView.id, fragment.getCurrentFragment(position), "$position")
            }
            fragment.viewPagerPosition = position
        }


    }
}
