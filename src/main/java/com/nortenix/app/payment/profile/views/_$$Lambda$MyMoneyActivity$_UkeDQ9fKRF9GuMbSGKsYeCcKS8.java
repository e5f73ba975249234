package com.nortenix.app.payment.profile.views;

import android.view.View;

/**
 * Holds only the activity, so any other data the click needs must come from it or from the view.
 */
public final class _$$Lambda$MyMoneyActivity$_UkeDQ9fKRF9GuMbSGKsYeCcKS8 implements View.OnClickListener {
    public final MyMoneyActivity f$0;

    // The handler body is implemented in this native library.
    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$MyMoneyActivity$_UkeDQ9fKRF9GuMbSGKsYeCcKS8(MyMoneyActivity myMoneyActivity) {
        this.f$0 = myMoneyActivity;
    }

    @Override
    public final native void onClick(View view);
}
