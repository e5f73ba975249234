package com.nortenix.app.databinding;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Binding for a layout with a single button. rootView is the layout root.
 */
public final class FragmentSuccessEnablePaymentBinding {
    public final AppCompatButton btnDone;
    public final RelativeLayout rootView;

    public FragmentSuccessEnablePaymentBinding(RelativeLayout rootView, AppCompatButton btnDone) {
        this.rootView = rootView;
        this.btnDone = btnDone;
    }
}
