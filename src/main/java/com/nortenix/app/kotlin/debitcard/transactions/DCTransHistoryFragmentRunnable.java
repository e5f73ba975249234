/*
 * Runnable that calls the fragment's scrollToTop when run. Holding the fragment lets the scroll be
 * handed off and run later.
 */
package com.nortenix.app.kotlin.debitcard.transactions;

public final class DCTransHistoryFragmentRunnable implements Runnable {
    public final DCTransHistoryFragment fragment;

    public DCTransHistoryFragmentRunnable(DCTransHistoryFragment dCTransHistoryFragment) {
        this.fragment = dCTransHistoryFragment;
    }

    @Override
    public final void run() {
        fragment.scrollToTop();
    }
}
