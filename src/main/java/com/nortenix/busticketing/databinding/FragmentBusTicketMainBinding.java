package com.nortenix.busticketing.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentBusTicketMainBinding {
    public final RelativeLayout rootView;
    public final TabLayout tabLayout;
    public final FCViewPager viewPager;

    /**
     * Only rootView, tabLayout and viewPager become fields; the divider view is not stored on this
     * binding.
     */
    public FragmentBusTicketMainBinding(RelativeLayout rootView, View divider,
            TabLayout tabLayout, FCViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
