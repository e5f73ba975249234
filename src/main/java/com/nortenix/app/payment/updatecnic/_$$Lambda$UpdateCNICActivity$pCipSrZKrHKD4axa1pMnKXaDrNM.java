package com.nortenix.app.payment.updatecnic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * A second date listener on the same activity. i2 is again a zero-based month.
 */
public final class _$$Lambda$UpdateCNICActivity$pCipSrZKrHKD4axa1pMnKXaDrNM implements DatePickerDialog.OnDateSetListener {
    public final UpdateCNICActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UpdateCNICActivity$pCipSrZKrHKD4axa1pMnKXaDrNM(UpdateCNICActivity updateCNICActivity) {
        this.f$0 = updateCNICActivity;
    }

    public final native void onDateSet(DatePicker datePicker, int i, int i2, int i3);
}
