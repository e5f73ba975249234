package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Consumer number entry. Unlike most bindings here, every constructor argument is stored as a
 * field.
 */
public final class FragmentEnterConsumerInfoBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialButton btnNext;
    @NonNull
    public final EditText etConsumerNumber;
    @NonNull
    public final TextInputLayout lytConsumerNumber;
    @NonNull
    public final LinearLayout lytContent;
    @NonNull
    public final TextView txtEnterConsumerNumber;
    @NonNull
    public final TextView txtLabel;

    /**
     * txtEnterConsumerNumber and txtLabel are both TextView and come last in order, so the types
     * cannot catch a swap.
     */
    public FragmentEnterConsumerInfoBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnNext, @NonNull EditText etConsumerNumber, @NonNull TextInputLayout lytConsumerNumber, @NonNull LinearLayout lytContent, @NonNull TextView txtEnterConsumerNumber, @NonNull TextView txtLabel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etConsumerNumber = etConsumerNumber;
        this.lytConsumerNumber = lytConsumerNumber;
        this.lytContent = lytContent;
        this.txtEnterConsumerNumber = txtEnterConsumerNumber;
        this.txtLabel = txtLabel;
    }
}
