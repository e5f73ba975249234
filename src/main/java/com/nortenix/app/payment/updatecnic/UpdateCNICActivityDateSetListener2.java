package com.nortenix.app.payment.updatecnic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.nortenix.common.utils.CommonUtils;

/**
 * Date listener for UpdateCNICActivity. i is the year, i2 the zero-based month and i3 the day, so
 * 5 March gives i2 = 2.
 */
public final class UpdateCNICActivityDateSetListener2 implements DatePickerDialog.OnDateSetListener {
    public final UpdateCNICActivity activity;

    public UpdateCNICActivityDateSetListener2(UpdateCNICActivity updateCNICActivity) {
        this.activity = updateCNICActivity;
    }

    /** The expiry picker: the date picked goes into its field as dd.MM.yyyy, clearing the field's error. */
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        activity.getBinding().lytCNICExpiry.setError(null);
        activity.getBinding().cnicExpiry.setText(CommonUtils.INSTANCE.getFormattedDate(i3 + "-" + (i2 + 1) + "-" + i, "d-M-yyyy", "dd.MM.yyyy"));
    }
}
