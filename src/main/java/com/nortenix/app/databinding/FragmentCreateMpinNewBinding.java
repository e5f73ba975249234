package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.widgets.pinview.SharpPinView;

/**
 * Binds the create-MPIN step: a pin entry view, its TextInputLayout and the next button.
 */
public final class FragmentCreateMpinNewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextInputLayout lytMpin;
    @NonNull
    public final SharpPinView pinView;

    /**
     * Argument order matches FragmentConfirmMpinNewBinding: root, button, divider, content layout,
     * wrapper, pin view.
     */
    public FragmentCreateMpinNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull View divider, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout lytMpin, @NonNull SharpPinView pinView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytMpin = lytMpin;
        this.pinView = pinView;
    }
}
