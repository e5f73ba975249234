package com.nortenix.app.payment.transaction.ui;

import android.view.View;

/**
 * Click listener bound to a TransactionDetailActivity. onClick has no Java body and runs in native
 * code.
 */
public final class _$$Lambda$TransactionDetailActivity$VPFExFkXIu_NQWKzJQd8pjybmBk implements View.OnClickListener {
    public final TransactionDetailActivity f$0;

    static {
        // Must load before onClick can run. If loading fails, this class cannot initialize.
        System.loadLibrary("dilates");
    }

    public _$$Lambda$TransactionDetailActivity$VPFExFkXIu_NQWKzJQd8pjybmBk(TransactionDetailActivity transactionDetailActivity) {
        this.f$0 = transactionDetailActivity;
    }

    public final native void onClick(View view);
}
