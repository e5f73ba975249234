/*
 * Gives typed access to the fragment_dispute_other_add_details layout: a next Button, a
 * CurrencyInput for the amount, an EditText for the transaction date with its TextInputLayout, a
 * LinearLayout and two label TextViews under a ConstraintLayout root. inflate builds the tree and
 * bind checks seven ids in order, throwing on the first one missing. The root and four of the
 * views are kept as final fields.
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

public final class FragmentDisputeOtherAddDetailsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button btnNext;
    /**
     * The view under etAmount must be the project's CurrencyInput or a subclass, or the cast in
     * bind fails.
     */
    @NonNull
    public final CurrencyInput etAmount;
    @NonNull
    public final EditText etTransactionDate;
    /**
     * Holds the TextInputLayout with id lytTransactionDate; the field name does not match the id.
     */
    @NonNull
    public final TextInputLayout lytTransactionDateEditText;

    /**
     * Parameters follow bind's lookup order, with the TextInputLayout last; the two TextViews are
     * adjacent, so swapping them would compile unnoticed.
     */
    public FragmentDisputeOtherAddDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull CurrencyInput etAmount, @NonNull EditText etTransactionDate, @NonNull LinearLayout contentLayout, @NonNull TextView amountLabel, @NonNull TextView transactionDateLabel, @NonNull TextInputLayout lytTransactionDate) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.etAmount = etAmount;
        this.etTransactionDate = etTransactionDate;
        // The lytTransactionDate argument is stored under the differently named field
        // lytTransactionDateEditText.
        this.lytTransactionDateEditText = lytTransactionDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout given to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeOtherAddDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeOtherAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done by the explicit addView.
        View root = inflater.inflate(R.layout.fragment_dispute_other_add_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeOtherAddDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etAmount;
            CurrencyInput etAmount = rootView.findViewById(id);
            if (etAmount == null) {
                break missingId;
            }

            id = R.id.etTransactionDate;
            EditText etTransactionDate = rootView.findViewById(id);
            if (etTransactionDate == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // contentLayout must be a LinearLayout here; bind requires it even though no field
            // holds it.
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.amountLabel;
            TextView amountLabel = rootView.findViewById(id);
            if (amountLabel == null) {
                break missingId;
            }

            id = R.id.transactionDateLabel;
            TextView transactionDateLabel = rootView.findViewById(id);
            if (transactionDateLabel == null) {
                break missingId;
            }

            id = R.id.lytTransactionDate;
            // Last of the seven lookups; if only lytTransactionDate were missing, the six earlier
            // ids pass and its name is reported.
            TextInputLayout lytTransactionDate = rootView.findViewById(id);
            if (lytTransactionDate == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a ConstraintLayout.
            return new FragmentDisputeOtherAddDetailsBinding((ConstraintLayout) rootView, btnNext,
                etAmount, etTransactionDate, contentLayout, amountLabel, transactionDateLabel,
                lytTransactionDate);
        }
        // Converts the id left by the failing step into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
