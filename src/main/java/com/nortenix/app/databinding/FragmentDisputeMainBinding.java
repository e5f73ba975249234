package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

/**
 * Dispute main screen: tabs with a pager, a progress bar and a new-dispute button.
 */
public final class FragmentDisputeMainBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNewDispute;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final FCViewPager viewPager;

    /**
     * buttonsLytMain sits between btnNewDispute and progressBar in the argument order, so callers
     * must follow this exact sequence.
     */
    public FragmentDisputeMainBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNewDispute, @NonNull LinearLayout buttonsLytMain, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout, @NonNull FCViewPager viewPager) {
        this.rootView = rootView;
        this.btnNewDispute = btnNewDispute;
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
