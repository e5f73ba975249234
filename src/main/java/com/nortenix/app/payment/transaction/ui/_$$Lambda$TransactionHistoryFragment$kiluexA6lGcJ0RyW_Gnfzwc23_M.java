package com.nortenix.app.payment.transaction.ui;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

/**
 * Groupie item-click listener bound to a TransactionHistoryFragment. Both the clicked Item and its
 * View are passed to native code.
 */
public final class _$$Lambda$TransactionHistoryFragment$kiluexA6lGcJ0RyW_Gnfzwc23_M implements OnItemClickListener {
    public final TransactionHistoryFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionHistoryFragment$kiluexA6lGcJ0RyW_Gnfzwc23_M(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final native void onItemClick(Item item, View view);
}
