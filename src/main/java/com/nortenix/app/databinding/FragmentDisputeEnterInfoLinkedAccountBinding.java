/*
 * Gives typed access to the fragment_dispute_enter_info_linked_account layout: a next Button, a
 * CurrencyInput for the amount, two EditTexts for the bank transaction id and date, their
 * TextInputLayouts, a LinearLayout and three label TextViews under a ConstraintLayout root.
 * inflate builds the tree and bind checks ten ids in a fixed order, throwing on the first one
 * missing. The root and five of the views are kept as final fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.widgets.CurrencyInput;

public final class FragmentDisputeEnterInfoLinkedAccountBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    /**
     * Typed as the project's CurrencyInput, so the view with id etAmount must be that class or a
     * subclass.
     */
    @NonNull
    public final CurrencyInput etAmount;
    @NonNull
    public final EditText etBankTransactionID;
    @NonNull
    public final EditText etTransactionDate;
    /**
     * Holds the TextInputLayout whose id is lytTransactionDate; the field name differs from the
     * id, so searching the layout for this field's name finds nothing.
     */
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    /**
     * Ten arguments after the root, in bind's lookup order; the two TextInputLayouts are adjacent,
     * so swapping them would compile and put the bank transaction layout into
     * lytTransactionDateEditText.
     */
    public FragmentDisputeEnterInfoLinkedAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull CurrencyInput etAmount, @NonNull EditText etBankTransactionID, @NonNull EditText etTransactionDate, @NonNull LinearLayout lytAccountDataContainer, @NonNull TextView amountLabel, @NonNull TextView transactionIdLabel, @NonNull TextInputLayout lytBankTransactionID, @NonNull TextInputLayout lytTransactionDate, @NonNull TextView transactionDateLabel) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etAmount = etAmount;
        this.etBankTransactionID = etBankTransactionID;
        this.etTransactionDate = etTransactionDate;
        // Field and parameter names differ here: the lytTransactionDate argument is the one
        // stored, not lytBankTransactionID.
        this.lytTransactionDateEditText = lytTransactionDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeEnterInfoLinkedAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeEnterInfoLinkedAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching happens through addView
        // below.
        View root = inflater.inflate(R.layout.fragment_dispute_enter_info_linked_account, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeEnterInfoLinkedAccountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etAmount;
            // The view under etAmount must be a CurrencyInput or the cast fails with
            // ClassCastException rather than breaking out.
            CurrencyInput etAmount = rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etBankTransactionID;
            EditText etBankTransactionID = rootView.findViewById(id);
            if (etBankTransactionID == null) {
                break missingId;
            }

            id = R.id.etTransactionDate;
            EditText etTransactionDate = rootView.findViewById(id);
            if (etTransactionDate == null) {
                break missingId;
            }

            id = R.id.lytAccountDataContainer;
            // lytAccountDataContainer must exist as a LinearLayout for bind to succeed, though no
            // field keeps it.
            LinearLayout lytAccountDataContainer = rootView.findViewById(id);
            if (lytAccountDataContainer == null) {
                break missingId;
            }

            id = R.id.amountLabel;
            TextView amountLabel = rootView.findViewById(id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.transactionIdLabel;
            TextView transactionIdLabel = rootView.findViewById(id);
            if (transactionIdLabel == null) {
                break missingId;
            }

            id = R.id.lytBankTransactionID;
            TextInputLayout lytBankTransactionID = rootView.findViewById(id);
            if (lytBankTransactionID == null) {
                break missingId;
            }

            id = R.id.lytTransactionDate;
            TextInputLayout lytTransactionDate = rootView.findViewById(id);
            if (lytTransactionDate == null) {
                break missingId;
            }

            id = R.id.transactionDateLabel;
            // Last of the ten lookups; if only transactionDateLabel were missing, the nine earlier
            // ids pass and its name is reported.
            TextView transactionDateLabel = rootView.findViewById(id);
            if (transactionDateLabel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentDisputeEnterInfoLinkedAccountBinding((ConstraintLayout) rootView,
                btnNext, etAmount, etBankTransactionID, etTransactionDate, lytAccountDataContainer,
                amountLabel, transactionIdLabel, lytBankTransactionID, lytTransactionDate,
                transactionDateLabel);
        }
        // Converts the id left by the failing step into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
