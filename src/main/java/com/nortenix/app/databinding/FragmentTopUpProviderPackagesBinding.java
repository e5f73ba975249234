package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTopUpProviderPackagesBinding {
    public final TextView btnSettings;
    /**
     * Here emptyView is a plain TextView. In the saved-list binding, emptyView is a nested binding
     * instead.
     */
    public final TextView emptyView;
    public final LinearLayout rootView;
    public final CustomRecyclerView recyclerView;

    public FragmentTopUpProviderPackagesBinding(LinearLayout rootView, TextView btnSettings, TextView emptyView, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
