package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTopUpPackagesBinding {
    public final CustomRecyclerView rvPackages;
    public final LinearLayout rootView;

    /**
     * Three LinearLayout arguments come first. Only the first becomes rootView, so their order
     * must match.
     */
    public FragmentTopUpPackagesBinding(LinearLayout rootView, LinearLayout bottomLayout, LinearLayout lytInfo, CustomRecyclerView rvPackages) {
        this.rootView = rootView;
        this.rvPackages = rvPackages;
    }
}
