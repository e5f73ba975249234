package com.nortenix.app.kotlin.debitcard.transactions;

public final class DCTransHistoryFragmentRunnable implements Runnable {
    public final DCTransHistoryFragment f$0;

    public DCTransHistoryFragmentRunnable(DCTransHistoryFragment dCTransHistoryFragment) {
        this.f$0 = dCTransHistoryFragment;
    }

    /**
     * Runs on whichever thread executes this Runnable; any view access needs the main thread.
     */
    @Override
    public final void run() {
        f$0.scrollToTop();
    }
}
