package com.nortenix.app.dispute.ui.main;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * Groupie item click callback holding the fragment; a tapped ticket opens its details.
 */
public final class ActiveDisputesFragmentItemClickListener implements OnItemClickListener {
    public final ActiveDisputesFragment fragment;

    public ActiveDisputesFragmentItemClickListener(ActiveDisputesFragment activeDisputesFragment) {
        this.fragment = activeDisputesFragment;
    }

    @Override
    public final void onItemClick(Item item, View view) {
        fragment.openTicket((com.nortenix.app.dispute.ui.main.items.TicketItem) item);
    }
}
