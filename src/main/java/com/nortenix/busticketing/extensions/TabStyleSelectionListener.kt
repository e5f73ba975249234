/*
 * CommonUtils.setTabStyle is applied with true when a tab gains selection and with false when it
 * loses it. Reselecting a tab changes nothing.
 */
package com.nortenix.busticketing.extensions

import com.google.android.material.tabs.TabLayout
import com.nortenix.common.utils.CommonUtils

class TabStyleSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        CommonUtils.setTabStyle(tab, true)
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        CommonUtils.setTabStyle(tab, false)
    }
}
