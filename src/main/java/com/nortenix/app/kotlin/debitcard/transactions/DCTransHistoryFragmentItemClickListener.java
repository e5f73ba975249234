/*
 * Groupie click listener that turns a tap on a transaction row into a call to the fragment's
 * onTransactionClick callback, passing that row's transaction value.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class DCTransHistoryFragmentItemClickListener implements OnItemClickListener {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentItemClickListener(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    @Override
    public final void onItemClick(Item item, View view) {
        // Taps on items that are not a TransactionBaseItem are ignored, as are taps while the
        // fragment has no callback set.
        if (item instanceof com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem && fragment.getOnTransactionClick() != null) {
            fragment.getOnTransactionClick().invoke(((com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem) item).getTransactionVo());
        }
    }
}
