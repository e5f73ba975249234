/*
 * Gives typed access to the fragment_enter_consumer_info layout: a MaterialButton, an EditText for
 * the consumer number with its TextInputLayout, a content LinearLayout and two TextViews under a
 * LinearLayout root. inflate builds the tree and bind checks six ids in a fixed order, throwing on
 * the first one missing. Every looked-up view is also kept as a final field, so callers reach each
 * one without a further lookup.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentEnterConsumerInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    /**
     * MaterialButton under the id btnNext; the cast fails if the layout uses a plain Button there.
     */
    @NonNull
    public final MaterialButton btnNext;
    /**
     * The consumer number text is read from this EditText, while lytConsumerNumber is the
     * TextInputLayout looked up under its own id.
     */
    @NonNull
    public final EditText etConsumerNumber;
    @NonNull
    public final TextInputLayout lytConsumerNumber;
    @NonNull
    public final LinearLayout lytContent;
    /**
     * txtEnterConsumerNumber and txtLabel are separate TextViews; their text is set by the caller.
     */
    @NonNull
    public final TextView txtEnterConsumerNumber;
    @NonNull
    public final TextView txtLabel;

    /**
     * Parameters follow bind's lookup order; the two TextViews at the end are the same type, so
     * swapping them would compile but exchange the fields.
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

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout passed to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentEnterConsumerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEnterConsumerInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching happens in the addView
        // below.
        View root = inflater.inflate(R.layout.fragment_enter_consumer_info, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEnterConsumerInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            MaterialButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.etConsumerNumber;
            EditText etConsumerNumber = rootView.findViewById(id);
            if (etConsumerNumber == null) {
                break missingId;
            }

            id = R.id.lytConsumerNumber;
            TextInputLayout lytConsumerNumber = rootView.findViewById(id);
            if (lytConsumerNumber == null) {
                break missingId;
            }

            id = R.id.lytContent;
            // lytContent must be a LinearLayout, the same type as the root but a different view
            // found by its own id.
            LinearLayout lytContent = rootView.findViewById(id);
            if (lytContent == null) {
                break missingId;
            }

            id = R.id.txtEnterConsumerNumber;
            TextView txtEnterConsumerNumber = rootView.findViewById(id);
            if (txtEnterConsumerNumber == null) {
                break missingId;
            }

            id = R.id.txtLabel;
            // Last of the six lookups; if only txtLabel were missing, the five earlier ids pass
            // and R.id.txtLabel is named.
            TextView txtLabel = rootView.findViewById(id);
            if (txtLabel == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a LinearLayout.
            return new FragmentEnterConsumerInfoBinding((LinearLayout) rootView, btnNext,
                etConsumerNumber, lytConsumerNumber, lytContent, txtEnterConsumerNumber, txtLabel);
        }
        // Converts the id left by the failing step into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
