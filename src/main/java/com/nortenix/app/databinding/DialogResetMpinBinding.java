package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the reset dialog's root and its cancel and reset actions; every stored reference is
 * non-null.
 */
public final class DialogResetMpinBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * This is an ImageView despite the btn prefix, so Button and TextView methods such as setText
     * are not available on it.
     */
    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final Button btnResetMpin;

    public DialogResetMpinBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon, @NonNull ImageView btnCancel, @NonNull Button btnResetMpin, @NonNull TextView resetBalance, @NonNull TextView resetBalanceMsg) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnResetMpin = btnResetMpin;
    }
}
