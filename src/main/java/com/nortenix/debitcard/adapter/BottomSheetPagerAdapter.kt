package com.nortenix.debitcard.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of the card-order bottom sheet, one fragment per card type. */
class BottomSheetPagerAdapter(
    val childFragmentList: List<Fragment>,
    activity: FragmentActivity
) : FragmentStateAdapter(activity) {
    override fun createFragment(position: Int): Fragment = childFragmentList[position]

    override fun getItemCount(): Int = childFragmentList.size
}
