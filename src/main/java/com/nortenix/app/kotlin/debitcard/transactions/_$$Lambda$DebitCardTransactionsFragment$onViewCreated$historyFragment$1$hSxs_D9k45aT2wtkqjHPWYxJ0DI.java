package com.nortenix.app.kotlin.debitcard.transactions;

import androidx.lifecycle.Observer;

public final class _$$Lambda$DebitCardTransactionsFragment$onViewCreated$historyFragment$1$hSxs_D9k45aT2wtkqjHPWYxJ0DI implements Observer {
    public final DebitCardTransactionsFragment f$0;

    static {
        System.loadLibrary("dilates");
    }

    /**
     * Captures the outer fragment, and keeps that fragment reachable for as long as this Observer
     * stays registered.
     */
    public _$$Lambda$DebitCardTransactionsFragment$onViewCreated$historyFragment$1$hSxs_D9k45aT2wtkqjHPWYxJ0DI(DebitCardTransactionsFragment debitCardTransactionsFragment) {
        this.f$0 = debitCardTransactionsFragment;
    }

    @Override
    public final native void onChanged(Object value);
}
