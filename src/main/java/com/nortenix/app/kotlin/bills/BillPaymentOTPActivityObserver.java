package com.nortenix.app.kotlin.bills;

import androidx.lifecycle.Observer;

public final class BillPaymentOTPActivityObserver implements Observer {
    public final BillPaymentOTPActivity activity;
    public BillPaymentOTPActivityObserver(BillPaymentOTPActivity billPaymentOTPActivity) {
        activity = billPaymentOTPActivity;
    }

    /**
     * onChanged has no Java body; it is linked from the library loaded in the static block below.
     */
    @Override
    public final native void onChanged(Object obj);

    static {
        // Loads before any instance exists. If it fails, this class cannot be initialized.
        System.loadLibrary("dilates");
    }
}
