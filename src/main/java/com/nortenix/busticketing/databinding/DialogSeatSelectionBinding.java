package com.nortenix.busticketing.databinding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Holds the seat dialog's views. checkboxFemale and checkboxMale are RadioButton fields, and
 * btnCancel is a TextView, not a Button.
 */
public final class DialogSeatSelectionBinding {
    public final LinearLayout rootView;
    public final TextView btnCancel;
    public final RadioButton checkboxFemale;
    public final RadioButton checkboxMale;
    public final TextView tvNote;

    public DialogSeatSelectionBinding(LinearLayout rootView, TextView btnCancel,
            RadioButton checkboxFemale, RadioButton checkboxMale, TextView tvNote) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.checkboxFemale = checkboxFemale;
        this.checkboxMale = checkboxMale;
        this.tvNote = tvNote;
    }

}
