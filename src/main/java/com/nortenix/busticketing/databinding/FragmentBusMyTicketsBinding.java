package com.nortenix.busticketing.databinding;

import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

/**
 * Holds the root layout, tab strip and FCViewPager of the bus my-tickets screen.
 */
public final class FragmentBusMyTicketsBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final FCViewPager viewPager;

    public FragmentBusMyTicketsBinding(LinearLayout rootView, TabLayout tabLayout,
            FCViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
