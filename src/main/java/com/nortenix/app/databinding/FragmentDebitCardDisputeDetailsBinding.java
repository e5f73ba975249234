/*
 * Gives typed access to the fragment_debit_card_dispute_details layout: a button, a CardView, a
 * LinearLayout, two RelativeLayouts, five TextViews, and two included card layouts each wrapped in
 * LayoutPhysicalCardBinding. inflate builds the tree and bind walks thirteen ids in a fixed order,
 * wrapping each included layout as soon as it is found and throwing on the first id missing. The
 * root, the button, both nested bindings, both RelativeLayouts and five TextViews are kept as
 * final fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.debit_card_management.databinding.LayoutPhysicalCardBinding;

public final class FragmentDebitCardDisputeDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    /**
     * Nested binding for the view with id ivCard; inner views of the included layout are reached
     * through it.
     */
    @NonNull
    public final LayoutPhysicalCardBinding ivCard;
    /**
     * A second instance of the same binding class, wrapping the view with id ivCardEmptyView, so
     * the two included layouts are handled separately.
     */
    @NonNull
    public final LayoutPhysicalCardBinding ivCardEmptyView;
    /**
     * lytDetailsView and lytEmptyView are distinct RelativeLayouts; which one is visible is set by
     * the caller.
     */
    @NonNull
    public final RelativeLayout lytDetailsView;
    @NonNull
    public final RelativeLayout lytEmptyView;
    @NonNull
    public final TextView txtAddress;
    @NonNull
    public final TextView txtCopyTrackingID;
    @NonNull
    public final TextView txtOrderDate;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtTrackingID;

    /**
     * Parameters follow bind's lookup order; ivCard and ivCardEmptyView share the
     * LayoutPhysicalCardBinding type, as do the six TextViews among themselves, so swapping two of
     * them in the call would compile but bind the wrong views.
     */
    public FragmentDebitCardDisputeDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull CardView cardView, @NonNull LayoutPhysicalCardBinding ivCard, @NonNull LayoutPhysicalCardBinding ivCardEmptyView, @NonNull LinearLayout ivCardImage, @NonNull RelativeLayout lytDetailsView, @NonNull RelativeLayout lytEmptyView, @NonNull TextView txtAddress, @NonNull TextView txtCardScheme, @NonNull TextView txtCopyTrackingID, @NonNull TextView txtOrderDate, @NonNull TextView txtStatus, @NonNull TextView txtTrackingID) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.ivCard = ivCard;
        this.ivCardEmptyView = ivCardEmptyView;
        this.lytDetailsView = lytDetailsView;
        this.lytEmptyView = lytEmptyView;
        this.txtAddress = txtAddress;
        this.txtCopyTrackingID = txtCopyTrackingID;
        this.txtOrderDate = txtOrderDate;
        this.txtStatus = txtStatus;
        this.txtTrackingID = txtTrackingID;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout given to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDebitCardDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebitCardDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; the parent only supplies layout params and the addView below
        // attaches when asked.
        View root = inflater.inflate(R.layout.fragment_debit_card_dispute_details, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebitCardDisputeDetailsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.cardView;
            // CardView under the id cardView; bind requires it to exist even though it is not one
            // of the stored fields.
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.ivCard;
            // Found as a plain View so the included layout's root of any type can be passed to the
            // nested bind.
            View ivCard = rootView.findViewById(id);
            if (ivCard == null) {
                break missingId;
            }
            // The nested bind runs before later ids are checked, so it already runs on a tree
            // whose later lookups may still fail and discard this result.
            LayoutPhysicalCardBinding binding_ivCard = LayoutPhysicalCardBinding.bind(ivCard);

            id = R.id.ivCardEmptyView;
            View ivCardEmptyView = rootView.findViewById(id);
            if (ivCardEmptyView == null) {
                break missingId;
            }
            // Wraps the second include with the same binding class; both nested binds run inside
            // the labelled block, before the remaining lookups.
            LayoutPhysicalCardBinding binding_ivCardEmptyView = LayoutPhysicalCardBinding.bind(ivCardEmptyView);

            id = R.id.ivCardImage;
            LinearLayout ivCardImage = rootView.findViewById(id);
            if (ivCardImage == null) {
                break missingId;
            }

            id = R.id.lytDetailsView;
            RelativeLayout lytDetailsView = rootView.findViewById(id);
            if (lytDetailsView == null) {
                break missingId;
            }

            id = R.id.lytEmptyView;
            RelativeLayout lytEmptyView = rootView.findViewById(id);
            if (lytEmptyView == null) {
                break missingId;
            }

            id = R.id.txtAddress;
            TextView txtAddress = rootView.findViewById(id);
            if (txtAddress == null) {
                break missingId;
            }

            id = R.id.txtCardScheme;
            // txtCardScheme must exist in the layout for bind to succeed, though no field holds
            // it.
            TextView txtCardScheme = rootView.findViewById(id);
            if (txtCardScheme == null) {
                break missingId;
            }

            id = R.id.txtCopyTrackingID;
            TextView txtCopyTrackingID = rootView.findViewById(id);
            if (txtCopyTrackingID == null) {
                break missingId;
            }

            id = R.id.txtOrderDate;
            TextView txtOrderDate = rootView.findViewById(id);
            if (txtOrderDate == null) {
                break missingId;
            }

            id = R.id.txtStatus;
            TextView txtStatus = rootView.findViewById(id);
            if (txtStatus == null) {
                break missingId;
            }

            id = R.id.txtTrackingID;
            // Last of the thirteen lookups; if only txtTrackingID were missing, the twelve before
            // it pass and R.id.txtTrackingID is named in the error.
            TextView txtTrackingID = rootView.findViewById(id);
            if (txtTrackingID == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after every lookup passed; another root type
            // throws ClassCastException here.
            return new FragmentDebitCardDisputeDetailsBinding((RelativeLayout) rootView, btnNext,
                cardView, binding_ivCard, binding_ivCardEmptyView, ivCardImage, lytDetailsView,
                lytEmptyView, txtAddress, txtCardScheme, txtCopyTrackingID, txtOrderDate, txtStatus,
                txtTrackingID);
        }
        // Converts the id left by the failing step into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
