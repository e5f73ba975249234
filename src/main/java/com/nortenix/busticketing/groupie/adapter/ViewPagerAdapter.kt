/*
 * Holds a pager's fragments and tab titles in two lists kept in step by addFragment, so page order
 * is the order of adding. Only the current page's fragment is resumed; the others stay at most
 * started.
 */
package com.nortenix.busticketing.groupie.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class ViewPagerAdapter(manager: FragmentManager) :
    FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    val mFragmentList: ArrayList<Fragment> = ArrayList()
    val mFragmentTitleList: ArrayList<String> = ArrayList()
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getCount(): Int = mFragmentList.size

    override fun getItem(position: Int): Fragment = mFragmentList[position]

    /**
     * A fragment is matched by tag; one not found gives POSITION_NONE, which makes the pager drop
     * its page.
     */
    override fun getItemPosition(`object`: Any): Int {
        if (`object` is Fragment) {
           for ((i, fragment) in mFragmentList.withIndex()) {
                if (fragment.tag == `object`.tag) {
                    return i
                }
            }
            return POSITION_NONE
        }
        return super.getItemPosition(`object`)
    }

    override fun getPageTitle(position: Int): CharSequence = mFragmentTitleList[position]

}
