package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class OneLinkPayAmountActivityClickListener1 implements View.OnClickListener {
    public final OneLinkPayAmountActivity f$0;

    @Override
    public final void onClick(View view) {
        this.f$0.onPay();
    }

    /**
     * The activity is fixed at construction; f$0 is final, so one listener instance serves only
     * that activity.
     */
    public /* synthetic */ OneLinkPayAmountActivityClickListener1(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
