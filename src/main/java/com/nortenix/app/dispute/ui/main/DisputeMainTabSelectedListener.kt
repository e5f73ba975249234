/*
 * Tab selection listener bound to DisputeMainFragment; the selected, unselected and reselected
 * callbacks all have empty bodies.
 */
package com.nortenix.app.dispute.ui.main

import com.google.android.material.tabs.TabLayout

class DisputeMainTabSelectedListener(private val fragment: DisputeMainFragment) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }
}
