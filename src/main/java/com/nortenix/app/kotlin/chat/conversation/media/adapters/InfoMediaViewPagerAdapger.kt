/*
 * Pager adapter over fragments added one by one, each with its tab title. The two lists grow in
 * step, so position n gives both the nth fragment and its title.
 */
package com.nortenix.app.kotlin.chat.conversation.media.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class InfoMediaViewPagerAdapger(fm: FragmentManager) : FragmentPagerAdapter(fm) {
    private val mediaList: MutableList<Fragment> = ArrayList<Fragment>()
    private val mFragmentTitleList: MutableList<String> = ArrayList<String>()
    fun addFragment(fragment: Fragment, title: String) {
        mediaList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getCount(): Int {
        return mediaList.size
    }

    /**
     * Hands back the stored instance; a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return mediaList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return mFragmentTitleList[position]
    }

}
