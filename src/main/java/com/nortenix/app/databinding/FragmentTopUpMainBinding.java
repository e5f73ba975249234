package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class FragmentTopUpMainBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    /**
     * Both LinearLayout arguments come first. Only the first becomes rootView, so their order must
     * match.
     */
    public FragmentTopUpMainBinding(LinearLayout rootView, LinearLayout lytRvAuthenticators, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
