/*
 * Supplies the two dispute pages to the ViewPager: position 0 is the active list and 1 the closed
 * list, each titled from StringLookup.
 */
package com.nortenix.app.dispute.ui.main

import strings.StringLookup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class DisputeMainFragmentPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    private val listTitles =
        mutableListOf(StringLookup.get("71"), StringLookup.get("72"))


    override fun getCount(): Int {
        return 2
    }


    /**
     * Returns null past the title list; with getCount fixed at 2 both pages get a title.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return if (position < listTitles.size) {
            listTitles[position]
        } else
            null
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position; any
     * unknown position falls back to the active list.
     */
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> {
                return ActiveDisputesFragment()
            }
            1 -> {
                return ClosedDisputesFragment()
            }
            else -> return ActiveDisputesFragment()
        }
    }

}
