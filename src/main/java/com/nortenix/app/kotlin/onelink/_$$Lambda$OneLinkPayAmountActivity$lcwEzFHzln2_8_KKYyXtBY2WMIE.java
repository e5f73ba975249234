package com.nortenix.app.kotlin.onelink;

import android.view.View;

public final /* synthetic */ class _$$Lambda$OneLinkPayAmountActivity$lcwEzFHzln2_8_KKYyXtBY2WMIE implements View.OnClickListener {
    public final OneLinkPayAmountActivity f$0;

    @Override
    public final void onClick(View view) {
        this.f$0.onPay();
    }

    /**
     * The activity is fixed at construction; f$0 is final, so one listener instance serves only
     * that activity.
     */
    public /* synthetic */ _$$Lambda$OneLinkPayAmountActivity$lcwEzFHzln2_8_KKYyXtBY2WMIE(OneLinkPayAmountActivity oneLinkPayAmountActivity) {
        this.f$0 = oneLinkPayAmountActivity;
    }
}
