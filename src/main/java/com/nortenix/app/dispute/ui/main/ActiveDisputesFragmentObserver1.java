/*
 * On each LiveData change, casts the new value to a PagedList of TicketItem and submits it to the
 * active-disputes fragment's paged list group.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

public final class ActiveDisputesFragmentObserver1 implements Observer {
    public final ActiveDisputesFragment fragment;

    public ActiveDisputesFragmentObserver1(ActiveDisputesFragment activeDisputesFragment) {
        this.fragment = activeDisputesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        fragment.getPagedListGroup().submitList((androidx.paging.PagedList<com.nortenix.app.dispute.ui.main.items.TicketItem>) obj);
    }
}
