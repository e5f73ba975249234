package com.nortenix.app.payment.updatecnic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Date listener for UpdateCNICActivity. i is the year, i2 the zero-based month and i3 the day, so
 * 5 March gives i2 = 2.
 */
public final class _$$Lambda$UpdateCNICActivity$0C6UryTKm7aJZi1Pk05X8m4T1AU implements DatePickerDialog.OnDateSetListener {
    public final UpdateCNICActivity f$0;

    static {
        System.loadLibrary("dilates");
    }

    public _$$Lambda$UpdateCNICActivity$0C6UryTKm7aJZi1Pk05X8m4T1AU(UpdateCNICActivity updateCNICActivity) {
        this.f$0 = updateCNICActivity;
    }

    public final native void onDateSet(DatePicker datePicker, int i, int i2, int i3);
}
