/*
 * Gives typed access to the fragment_dispute_wlf_input_transaction_info layout: a next Button,
 * EditTexts for branch name, slip number and transaction date, a CurrencyInput for the deposit
 * amount, three TextInputLayouts, a LinearLayout and four TextViews for account and bank details
 * under a RelativeLayout root. inflate builds the tree and bind checks thirteen ids in a fixed
 * order, throwing on the first one missing. The root and six of the views become final fields; the
 * rest only have to exist.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.widgets.CurrencyInput;

public final class FragmentDisputeWlfInputTransactionInfoBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final EditText etBranchName;
    /**
     * Typed as the project's CurrencyInput, so the view under etDepositAmount must be that class
     * or a subclass.
     */
    @NonNull
    public final CurrencyInput etDepositAmount;
    /**
     * etSlipNumber, etBranchName and etTransactionDate are EditTexts whose text is read directly
     * from these fields.
     */
    @NonNull
    public final EditText etSlipNumber;
    @NonNull
    public final EditText etTransactionDate;
    /**
     * Holds the TextInputLayout with id lytTransactionDate; the field name differs from the id.
     */
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    /**
     * Thirteen arguments after the root, in bind's lookup order; three adjacent TextInputLayouts
     * and several TextViews share types, so a swapped argument would compile but store the wrong
     * view.
     */
    public FragmentDisputeWlfInputTransactionInfoBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull EditText etBranchName, @NonNull CurrencyInput etDepositAmount, @NonNull EditText etSlipNumber, @NonNull EditText etTransactionDate, @NonNull LinearLayout llSlipNumberInfo, @NonNull TextView tvAccountTitle, @NonNull TextView tvAccountNumber, @NonNull TextView tvIbft, @NonNull TextInputLayout lytBranchName, @NonNull TextInputLayout lytTransactionDate, @NonNull TextInputLayout lytSlipNumber, @NonNull TextView tvBankName) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etBranchName = etBranchName;
        this.etDepositAmount = etDepositAmount;
        this.etSlipNumber = etSlipNumber;
        this.etTransactionDate = etTransactionDate;
        // Only the lytTransactionDate argument is stored, under lytTransactionDateEditText;
        // lytBranchName and lytSlipNumber are required by bind but not kept.
        this.lytTransactionDateEditText = lytTransactionDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout passed to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeWlfInputTransactionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_* attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeWlfInputTransactionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; a given parent only shapes layout params, and the addView below
        // attaches when asked.
        View root = inflater.inflate(R.layout.fragment_dispute_wlf_input_transaction_info, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeWlfInputTransactionInfoBinding bind(@NonNull View rootView) {
        // Holds the id of each lookup in turn so the error path can name the view not found.
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etBranchName;
            EditText etBranchName = rootView.findViewById(id);
            if (etBranchName == null) {
                break missingId;
            }

            id = R.id.etDepositAmount;
            // The cast to CurrencyInput throws ClassCastException if a different widget has this
            // id.
            CurrencyInput etDepositAmount = rootView.findViewById(id);
            if (etDepositAmount == null) {
                break missingId;
            }

            id = R.id.etSlipNumber;
            EditText etSlipNumber = rootView.findViewById(id);
            if (etSlipNumber == null) {
                break missingId;
            }

            id = R.id.etTransactionDate;
            EditText etTransactionDate = rootView.findViewById(id);
            if (etTransactionDate == null) {
                break missingId;
            }

            id = R.id.llSlipNumberInfo;
            // llSlipNumberInfo must be a LinearLayout; bind requires it although no field keeps
            // it.
            LinearLayout llSlipNumberInfo = rootView.findViewById(id);
            if (llSlipNumberInfo == null) {
                break missingId;
            }

            id = R.id.tvAccountTitle;
            // tvAccountTitle, tvAccountNumber, tvIbft and tvBankName must all be TextViews for
            // bind to succeed.
            TextView tvAccountTitle = rootView.findViewById(id);
            if (tvAccountTitle == null) {
                break missingId;
            }

            id = R.id.tvAccountNumber;
            TextView tvAccountNumber = rootView.findViewById(id);
            if (tvAccountNumber == null) {
                break missingId;
            }

            id = R.id.tvIbft;
            TextView tvIbft = rootView.findViewById(id);
            if (tvIbft == null) {
                break missingId;
            }

            id = R.id.lytBranchName;
            TextInputLayout lytBranchName = rootView.findViewById(id);
            if (lytBranchName == null) {
                break missingId;
            }

            id = R.id.lytTransactionDate;
            TextInputLayout lytTransactionDate = rootView.findViewById(id);
            if (lytTransactionDate == null) {
                break missingId;
            }

            id = R.id.lytSlipNumber;
            TextInputLayout lytSlipNumber = rootView.findViewById(id);
            if (lytSlipNumber == null) {
                break missingId;
            }

            id = R.id.tvBankName;
            TextView tvBankName = rootView.findViewById(id);
            // Last of the thirteen lookups; if only tvBankName were missing, the twelve earlier
            // ids pass and R.id.tvBankName is named in the error.
            if (tvBankName == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a RelativeLayout.
            return new FragmentDisputeWlfInputTransactionInfoBinding((RelativeLayout) rootView,
                btnNext, etBranchName, etDepositAmount, etSlipNumber, etTransactionDate,
                llSlipNumberInfo, tvAccountTitle, tvAccountNumber, tvIbft, lytBranchName,
                lytTransactionDate, lytSlipNumber, tvBankName);
        }
        // getResourceName gives the package:type/entry form of the id left by the failing lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
