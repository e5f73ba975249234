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
 * Linked-account dispute entry, with inputs for amount, bank transaction ID and transaction date.
 */
public final class FragmentDisputeEnterInfoLinkedAccountBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final CurrencyInput etAmount;
    @NonNull
    public final EditText etBankTransactionID;
    @NonNull
    public final EditText etTransactionDate;
    /**
     * Named EditText, but this holds the TextInputLayout passed as lytTransactionDate.
     */
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    public FragmentDisputeEnterInfoLinkedAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull CurrencyInput etAmount, @NonNull EditText etBankTransactionID, @NonNull EditText etTransactionDate, @NonNull LinearLayout lytAccountDataContainer, @NonNull TextView amountLabel, @NonNull TextView transactionIdLabel, @NonNull TextInputLayout lytBankTransactionID, @NonNull TextInputLayout lytTransactionDate, @NonNull TextView transactionDateLabel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etAmount = etAmount;
        this.etBankTransactionID = etBankTransactionID;
        this.etTransactionDate = etTransactionDate;
        // Set from lytTransactionDate, the argument right after lytBankTransactionID. Both are
        // TextInputLayout, so swapping them binds the ID wrapper instead.
        this.lytTransactionDateEditText = lytTransactionDate;
    }
}
