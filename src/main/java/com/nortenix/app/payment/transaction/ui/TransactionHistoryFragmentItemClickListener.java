/*
 * onItemClick ignores rows that are not TransactionBaseItem. For the others it looks up
 * foreground_swipe_view inside the clicked row and resolves the host at click time, preferring the
 * parent fragment over the activity.
 */
package com.nortenix.app.payment.transaction.ui;

import com.nortenix.app.R;
import com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem;
import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * Groupie item-click listener bound to a TransactionHistoryFragment: a transaction row keeps its swipe view and opens the transaction in the host.
 */
public final class TransactionHistoryFragmentItemClickListener implements OnItemClickListener {
    public final TransactionHistoryFragment fragment;

    public TransactionHistoryFragmentItemClickListener(TransactionHistoryFragment transactionHistoryFragment) {
        this.fragment = transactionHistoryFragment;
    }

    public final void onItemClick(Item item, View view) {
        if (item instanceof TransactionBaseItem) {
            // The lookup searches only the clicked row's view, so a row without that id sets null.
            fragment.setSwipedLayout(view.findViewById(R.id.foreground_swipe_view));
            // The parent fragment wins when both implement TransactionActions; if neither does,
            // actions is null.
            TransactionHistoryFragment.TransactionActions actions = fragment.getParentFragment() instanceof TransactionHistoryFragment.TransactionActions
                    ? (TransactionHistoryFragment.TransactionActions) fragment.getParentFragment()
                    : fragment.getActivity() instanceof TransactionHistoryFragment.TransactionActions ? (TransactionHistoryFragment.TransactionActions) fragment.getActivity() : null;
            // With no host, the click changes only the swiped layout.
            if (actions != null) actions.onTransactionSelected(((TransactionBaseItem) item).getTransactionVo());
        }
    }
}
