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
    public final TransactionHistoryFragment f$0;

    public TransactionHistoryFragmentItemClickListener(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void onItemClick(Item item, View view) {
        if (item instanceof TransactionBaseItem) {
            f$0.setSwipedLayout(view.findViewById(R.id.foreground_swipe_view));
            TransactionHistoryFragment.TransactionActions actions = f$0.getParentFragment() instanceof TransactionHistoryFragment.TransactionActions
                    ? (TransactionHistoryFragment.TransactionActions) f$0.getParentFragment()
                    : f$0.getActivity() instanceof TransactionHistoryFragment.TransactionActions ? (TransactionHistoryFragment.TransactionActions) f$0.getActivity() : null;
            if (actions != null) actions.onTransactionSelected(((TransactionBaseItem) item).getTransactionVo());
        }
    }
}
