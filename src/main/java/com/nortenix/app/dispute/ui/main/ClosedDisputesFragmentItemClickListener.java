/*
 * Forwards each Groupie item click to the closed-disputes fragment's openTicket, casting the item
 * to TicketItem; a click on an item of any other type throws ClassCastException.
 */
package com.nortenix.app.dispute.ui.main;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class ClosedDisputesFragmentItemClickListener implements OnItemClickListener {
    public final ClosedDisputesFragment fragment;

    public ClosedDisputesFragmentItemClickListener(ClosedDisputesFragment closedDisputesFragment) {
        this.fragment = closedDisputesFragment;
    }

    @Override
    public final void onItemClick(Item item, View view) {
        fragment.openTicket((com.nortenix.app.dispute.ui.main.items.TicketItem) item);
    }
}
