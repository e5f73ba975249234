package com.nortenix.app.payment.profile.views;

import android.view.View;

import com.xwray.groupie.ViewHolder;

/**
 * Captures the statement item and the ViewHolder passed in. Both fields are final, so they stay
 * fixed even if the view is later rebound.
 */
public final class _$$Lambda$MonthlyStatementItem$XjdrRM3SP_hzd22jrHpEUIrFw24 implements View.OnClickListener {
    public final MonthlyStatementItem f$0;
    public final ViewHolder f$1;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$MonthlyStatementItem$XjdrRM3SP_hzd22jrHpEUIrFw24(MonthlyStatementItem monthlyStatementItem, ViewHolder viewHolder) {
        this.f$0 = monthlyStatementItem;
        this.f$1 = viewHolder;
    }

    @Override
    public final native void onClick(View view);
}
