package com.nortenix.app.payment.transaction.ui;

import com.nortenix.common.model.NetworkState;
import androidx.lifecycle.Observer;

/**
 * LiveData observer bound to a TransactionHistoryFragment: when the first page has loaded, the list is brought back to its top.
 */
public final class _$$Lambda$TransactionHistoryFragment$IkVRHs2p7Bh_AhmqncqQknuVsIY implements Observer {
    public final TransactionHistoryFragment f$0;

    public _$$Lambda$TransactionHistoryFragment$IkVRHs2p7Bh_AhmqncqQknuVsIY(TransactionHistoryFragment transactionHistoryFragment) {
        this.f$0 = transactionHistoryFragment;
    }

    public final void onChanged(Object obj) {
        if (NetworkState.Companion.getLOADED().equals(obj) && f$0.getView() != null) {
            f$0.getView().post(new _$$Lambda$TransactionHistoryFragment$1fb0HHSJ5TyuGVgcMUbja1OvWhM(f$0));
        }
    }
}
