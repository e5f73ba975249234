package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds only the root. The textView argument is not exposed as a field.
 */
public final class FragmentEnterBillOtpBinding {
    @NonNull
    public final LinearLayout rootView;

    public FragmentEnterBillOtpBinding(@NonNull LinearLayout rootView, @NonNull TextView textView) {
        this.rootView = rootView;
    }
}
