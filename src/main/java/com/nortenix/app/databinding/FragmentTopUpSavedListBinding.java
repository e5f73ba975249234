package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTopUpSavedListBinding {
    public final Button btnNewMobileTopUp;
    /**
     * emptyView is the binding of an included layout, not a View. Its views are reached through
     * that binding object.
     */
    public final EmptyViewTopUpBinding emptyView;
    public final LinearLayout rootView;
    public final CustomRecyclerView rvFavourites;

    public FragmentTopUpSavedListBinding(LinearLayout rootView, Button btnNewMobileTopUp, EmptyViewTopUpBinding emptyView, LinearLayout lytFavourites, CustomRecyclerView rvFavourites) {
        this.rootView = rootView;
        this.btnNewMobileTopUp = btnNewMobileTopUp;
        this.emptyView = emptyView;
        this.rvFavourites = rvFavourites;
    }
}
