/*
 * Backs a ViewPager with fragments held in two parallel lists, one of fragments and one of their
 * titles. Entries come from addFragment or from a whole list passed to the secondary constructor.
 * The pager reads the count, items and titles by position, so the removal methods drop entries
 * from both lists together.
 */
package com.nortenix.app.common.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.nortenix.common.fragment.BaseFragment

open class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

  var mFragmentList = ArrayList<Fragment>()
  val mFragmentTitleList = ArrayList<String>()

  constructor(manager: FragmentManager, fragmentList: ArrayList<BaseFragment>): this(manager) {
    // The cast keeps the caller's list instance rather than a copy, so later changes on either
    // side show in both. No titles are added here, so getPageTitle has nothing to index for these
    // fragments.
    mFragmentList = fragmentList as ArrayList<Fragment>
  }

  fun addFragment(fragment: Fragment?, title: String) {
    if (fragment != null) {
      mFragmentList.add(fragment)
      mFragmentTitleList.add(title)
    }
  }

  override fun getCount(): Int {
    return mFragmentList.size
  }

  override fun getItem(position: Int): Fragment {
    return mFragmentList[position]
  }

  // Return the Position of the own Fragment, matched by tag
  override fun getItemPosition(`object`: Any): Int {
    // Matches by tag, so fragments without a tag match the first untagged entry. A fragment not in
    // the list is reported as PagerAdapter.POSITION_NONE.
    if (`object` is Fragment) {
      mFragmentList.forEachIndexed { i, item ->
        if (item.tag == `object`.tag) {
          return i
        }
      }
      return PagerAdapter.POSITION_NONE
    }
    return super.getItemPosition(`object`)
  }

  override fun getPageTitle(position: Int): CharSequence {
    return mFragmentTitleList[position]
  }

  fun removeAllFragment() {
    // Runs once for each fragment present at the start and always removes index 0, notifying the
    // pager after each removal; three fragments give three removals and three notifications.
    for (i in 0..mFragmentList.size - 1) {
      mFragmentList.removeAt(0)
      if (mFragmentTitleList.isNotEmpty()) mFragmentTitleList.removeAt(0)
      notifyDataSetChanged()
    }
  }

  fun removeFragment(position: Int) {
    mFragmentList.removeAt(position)
    // Unlike removeAllFragment, this does not call notifyDataSetChanged, so the pager is not told
    // about the removal here.
    if (position < mFragmentTitleList.size) mFragmentTitleList.removeAt(position)
  }
}
