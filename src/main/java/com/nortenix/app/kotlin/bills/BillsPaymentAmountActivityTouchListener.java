/*
 * Touch listener keeping the activity and a list for its native onTouch, whose return value tells
 * Android whether the event was consumed.
 */
package com.nortenix.app.kotlin.bills;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final class BillsPaymentAmountActivityTouchListener implements View.OnTouchListener {
    public final BillsPaymentAmountActivity activity;
    /**
     * Stored as the very reference passed in, so later changes to that list are seen here.
     */
    public final List list;
    public BillsPaymentAmountActivityTouchListener(BillsPaymentAmountActivity billsPaymentAmountActivity, List list) {
        activity = billsPaymentAmountActivity;
        this.list = list;
    }

    @Override
    public final native boolean onTouch(View view, MotionEvent motionEvent);

    static {
        // Binds the native onTouch when the class initializes; failure throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
