package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Amount and date form with a next button. It has the same date wrapper handling as the
 * linked-account form, without a bank transaction ID.
 */
public final class FragmentDisputeOtherAddDetailsBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CurrencyInput etAmount;
    @NonNull
    public final EditText etTransactionDate;
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    public FragmentDisputeOtherAddDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull CurrencyInput etAmount, @NonNull EditText etTransactionDate, @NonNull LinearLayout contentLayout, @NonNull TextView amountLabel, @NonNull TextView transactionDateLabel, @NonNull TextInputLayout lytTransactionDate) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etAmount = etAmount;
        this.etTransactionDate = etTransactionDate;
        // As in the linked-account form, the EditText-named field holds the TextInputLayout passed
        // as lytTransactionDate, the last argument.
        this.lytTransactionDateEditText = lytTransactionDate;
    }
}
