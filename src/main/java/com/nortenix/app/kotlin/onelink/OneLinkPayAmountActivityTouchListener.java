package com.nortenix.app.kotlin.onelink;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final /* synthetic */ class OneLinkPayAmountActivityTouchListener implements View.OnTouchListener {
    public final OneLinkPayAmountActivity f$0;
    public final List f$1;

    /**
     * Returning true consumes the touch, so the view's own onTouchEvent, including click
     * detection, does not run for that event.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on the payment source shows the sources to pick from.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) OneLinkPayAmountActivity_PaymentApisKt.showPaymentSourcesDialog(this.f$0, this.f$1);
        return true;
    }

    public /* synthetic */ OneLinkPayAmountActivityTouchListener(OneLinkPayAmountActivity oneLinkPayAmountActivity, List list) {
        this.f$0 = oneLinkPayAmountActivity;
        this.f$1 = list;
    }
}
