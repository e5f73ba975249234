package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class OneLinkPayAmountActivityClickListener1 implements View.OnClickListener {
    public final OneLinkPayAmountActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onPay();
    }

    /**
     * The activity is fixed at construction; activity is final, so one listener instance serves only
     * that activity.
     */
    public /* synthetic */ OneLinkPayAmountActivityClickListener1(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.activity = oneLinkPayAmountActivity;
    }
}
