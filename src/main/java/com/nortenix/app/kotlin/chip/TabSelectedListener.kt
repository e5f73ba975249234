package com.nortenix.app.kotlin.chip

import com.google.android.material.tabs.TabLayout

class TabSelectedListener(val activity: ChipInSentActivity) : TabLayout.OnTabSelectedListener {

    companion object {
        init {
            System.loadLibrary("dilates")
        }
    }

    external override fun onTabSelected(tab: TabLayout.Tab?)

    /**
     * Fires when the already selected tab is tapped again. onTabSelected is not called in that
     * case.
     */
    external override fun onTabReselected(tab: TabLayout.Tab?)

    external override fun onTabUnselected(tab: TabLayout.Tab?)
}
