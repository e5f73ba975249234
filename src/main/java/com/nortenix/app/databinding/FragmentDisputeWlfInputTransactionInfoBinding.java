package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Deposit dispute entry, with inputs for branch name, deposit amount, slip number and transaction
 * date.
 */
public final class FragmentDisputeWlfInputTransactionInfoBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etBranchName;
    @NonNull
    public final CurrencyInput etDepositAmount;
    @NonNull
    public final EditText etSlipNumber;
    @NonNull
    public final EditText etTransactionDate;
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    public FragmentDisputeWlfInputTransactionInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull EditText etBranchName, @NonNull CurrencyInput etDepositAmount, @NonNull EditText etSlipNumber, @NonNull EditText etTransactionDate, @NonNull LinearLayout llSlipNumberInfo, @NonNull TextView tvAccountTitle, @NonNull TextView tvAccountNumber, @NonNull TextView tvIbft, @NonNull TextInputLayout lytBranchName, @NonNull TextInputLayout lytTransactionDate, @NonNull TextInputLayout lytSlipNumber, @NonNull TextView tvBankName) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etBranchName = etBranchName;
        this.etDepositAmount = etDepositAmount;
        this.etSlipNumber = etSlipNumber;
        this.etTransactionDate = etTransactionDate;
        // Of the three adjacent TextInputLayout arguments (branch, date, slip), the field takes
        // the middle one. A swap among them still compiles.
        this.lytTransactionDateEditText = lytTransactionDate;
    }
}
