package com.nortenix.app.dispute.ui.main;

import androidx.lifecycle.Observer;

/**
 * Raw Observer bound to one fragment; onChanged takes an untyped Object per LiveData emission.
 */
public final class _$$Lambda$ActiveDisputesFragment$gqIZILbHh674ktdh824d78_5sGI implements Observer {
    public final ActiveDisputesFragment f$0;

    public _$$Lambda$ActiveDisputesFragment$gqIZILbHh674ktdh824d78_5sGI(ActiveDisputesFragment activeDisputesFragment) {
        this.f$0 = activeDisputesFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(Object obj) {
        f$0.getPagedListGroup().submitList((androidx.paging.PagedList<com.nortenix.app.dispute.ui.main.items.TicketItem>) obj);
    }
}
