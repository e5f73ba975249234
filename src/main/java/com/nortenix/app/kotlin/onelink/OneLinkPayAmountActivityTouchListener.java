/*
 * Opens the payment source picker when a touch on the view ends, passing the captured activity and
 * source list; the list is held by reference, so later changes to it show in the dialog.
 */
package com.nortenix.app.kotlin.onelink;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final /* synthetic */ class OneLinkPayAmountActivityTouchListener implements View.OnTouchListener {
    public final OneLinkPayAmountActivity activity;
    public final List allPaymentSourceList;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A touch on the payment source shows the sources to pick from.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) OneLinkPayAmountActivity_PaymentApisKt.showPaymentSourcesDialog(this.activity, this.allPaymentSourceList);
        // Returning true consumes every event, down and move included, so the view's own click
        // handling never runs.
        return true;
    }

    public /* synthetic */ OneLinkPayAmountActivityTouchListener(OneLinkPayAmountActivity oneLinkPayAmountActivity, List list) {
        this.activity = oneLinkPayAmountActivity;
        this.allPaymentSourceList = list;
    }
}
