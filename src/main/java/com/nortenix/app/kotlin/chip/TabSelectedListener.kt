/*
 * Keeps each tab's custom view in step with TabLayout: a selected tab is marked, an unselected one
 * is unmarked, and reselection is ignored.
 */
package com.nortenix.app.kotlin.chip

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(val activity: ChipInSentActivity) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        activity.setTab(tab, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        activity.setTab(tab, false)
    }
}
