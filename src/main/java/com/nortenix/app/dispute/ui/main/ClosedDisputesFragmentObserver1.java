/*
 * On each LiveData change, casts the value to a PagedList of TicketItem and submits it to the
 * closed-disputes fragment's paged list group.
 */
package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

public final class ClosedDisputesFragmentObserver1 implements Observer {
    public final ClosedDisputesFragment fragment;

    public ClosedDisputesFragmentObserver1(ClosedDisputesFragment closedDisputesFragment) {
        this.fragment = closedDisputesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        fragment.getPagedListGroup().submitList((androidx.paging.PagedList<com.nortenix.app.dispute.ui.main.items.TicketItem>) obj);
    }
}
