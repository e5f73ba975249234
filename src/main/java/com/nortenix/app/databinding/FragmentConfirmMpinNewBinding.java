package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.widgets.pinview.SharpPinView;

/**
 * Same shape as FragmentCreateMpinNewBinding. Only the wrapper field name differs: lytConfirmMpin
 * instead of lytMpin.
 */
public final class FragmentConfirmMpinNewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextInputLayout lytConfirmMpin;
    @NonNull
    public final SharpPinView pinView;

    /**
     * divider and contentLayout sit between btnNext and lytConfirmMpin in the argument order, and
     * only the root, button, wrapper and pin view are kept.
     */
    public FragmentConfirmMpinNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull View divider, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout lytConfirmMpin, @NonNull SharpPinView pinView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytConfirmMpin = lytConfirmMpin;
        this.pinView = pinView;
    }
}
