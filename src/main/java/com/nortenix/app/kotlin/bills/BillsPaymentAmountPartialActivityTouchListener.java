/*
 * Touch listener keeping the activity and a list for its native onTouch, whose return value tells
 * Android whether the event was consumed.
 */
package com.nortenix.app.kotlin.bills;

import android.view.MotionEvent;
import android.view.View;

import java.util.List;

public final class BillsPaymentAmountPartialActivityTouchListener implements View.OnTouchListener {
    public final BillsPaymentAmountPartialActivity activity;
    /**
     * Holds the very list passed to the constructor, so changes made to it elsewhere are visible
     * here.
     */
    public final List list;
    public BillsPaymentAmountPartialActivityTouchListener(BillsPaymentAmountPartialActivity billsPaymentAmountPartialActivity, List list) {
        activity = billsPaymentAmountPartialActivity;
        this.list = list;
    }

    @Override
    public final native boolean onTouch(View view, MotionEvent motionEvent);

    static {
        // Binds the native onTouch at class initialization; a missing library throws
        // UnsatisfiedLinkError.
        System.loadLibrary("dilates");
    }
}
