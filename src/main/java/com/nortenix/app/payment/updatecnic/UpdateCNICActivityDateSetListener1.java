package com.nortenix.app.payment.updatecnic;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import com.nortenix.common.utils.CommonUtils;

/**
 * A second date listener on the same activity. i2 is again a zero-based month.
 */
public final class UpdateCNICActivityDateSetListener1 implements DatePickerDialog.OnDateSetListener {
    public final UpdateCNICActivity activity;

    public UpdateCNICActivityDateSetListener1(UpdateCNICActivity updateCNICActivity) {
        this.activity = updateCNICActivity;
    }

    /** The issue-date picker: the date picked goes into its field as dd.MM.yyyy, clearing the field's error. */
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        activity.getBinding().lytdateOfIssue.setError(null);
        activity.getBinding().cnicIssue.setText(CommonUtils.INSTANCE.getFormattedDate(i3 + "-" + (i2 + 1) + "-" + i, "d-M-yyyy", "dd.MM.yyyy"));
    }
}
