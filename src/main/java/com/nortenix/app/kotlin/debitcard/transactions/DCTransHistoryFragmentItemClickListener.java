package com.nortenix.app.kotlin.debitcard.transactions;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class DCTransHistoryFragmentItemClickListener implements OnItemClickListener {
    public final DCTransHistoryFragment f$0;

    public DCTransHistoryFragmentItemClickListener(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    /**
     * Runs on the main thread as a click callback, so slow work here would stall the UI.
     */
    @Override
    public final void onItemClick(Item item, View view) {
        if (item instanceof com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem && f$0.getOnTransactionClick() != null) {
            f$0.getOnTransactionClick().invoke(((com.nortenix.app.payment.transaction.ui.items.TransactionBaseItem) item).getTransactionVo());
        }
    }
}
