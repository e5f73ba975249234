package com.nortenix.busticketing.databinding;

import android.widget.LinearLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the ticket list, its separate emptyView and the root LinearLayout.
 */
public final class FragmentMyTicketsBinding {
    public final LinearLayout rootView;
    public final LinearLayout emptyView;
    public final CustomRecyclerView rvTickets;

    public FragmentMyTicketsBinding(LinearLayout rootView, LinearLayout emptyView,
            CustomRecyclerView rvTickets) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvTickets = rvTickets;
    }

}
