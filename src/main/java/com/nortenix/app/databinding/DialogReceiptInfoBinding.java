package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the receipt dialog's root and OK button; both fields are final, so each reference stays
 * fixed for the binding's life.
 */
public final class DialogReceiptInfoBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button btnOk;

    public DialogReceiptInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk, @NonNull TextView txtAmount, @NonNull TextView txtSwipePay) {
        this.rootView = rootView;
        this.btnOk = btnOk;
    }
}
