/*
 * Exposes the fragment_update_dispute layout under a RelativeLayout root: a description EditText
 * with a counter TextView, an image RecyclerView, upload and next controls, and labels for
 * optional input and for no attached file. bind searches ten IDs in order;
 * llMessageContainerInner, tvDescriptionConstraintCounterError and viewStatusBarBackground are
 * required but not stored.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentUpdateDisputeBinding implements ViewBinding {
    public final Button btnNext;
    /**
     * btnUpload is typed TextView, not Button, so the view under R.id.btnUpload only has to be a
     * TextView or a subclass.
     */
    public final TextView btnUpload;
    public final TextView lblNoFileAttached;
    public final TextView lblOptional;
    public final RecyclerView recyclerViewImages;
    public final TextView tvDescriptionCounter;
    /**
     * Here tvDescriptionValue must be an EditText or a subclass, or bind throws
     * ClassCastException. FragmentSummaryNewDisputeBinding types a view with the same ID as a
     * TextView, because each binding follows its own layout.
     */
    public final EditText tvDescriptionValue;
    public final RelativeLayout rootView;

    /**
     * Parameters mirror the lookup order in bind, so the constructor call there lines up argument
     * by argument.
     */
    public FragmentUpdateDisputeBinding(RelativeLayout rootView, Button btnNext, TextView btnUpload, TextView lblNoFileAttached, TextView lblOptional, LinearLayout llMessageContainerInner, RecyclerView recyclerViewImages, TextView tvDescriptionConstraintCounterError, TextView tvDescriptionCounter, EditText tvDescriptionValue, View viewStatusBarBackground) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnUpload = btnUpload;
        this.lblNoFileAttached = lblNoFileAttached;
        this.lblOptional = lblOptional;
        this.recyclerViewImages = recyclerViewImages;
        this.tvDescriptionCounter = tvDescriptionCounter;
        this.tvDescriptionValue = tvDescriptionValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateDisputeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateDisputeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the returned view is the layout root that bind casts
        // to RelativeLayout.
        View root = inflater.inflate(R.layout.fragment_update_dispute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateDisputeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnUpload;
            TextView btnUpload = rootView.findViewById(id);
            if (btnUpload == null) {
                break missingId;
            }

            id = R.id.lblNoFileAttached;
            TextView lblNoFileAttached = rootView.findViewById(id);
            if (lblNoFileAttached == null) {
                break missingId;
            }

            id = R.id.lblOptional;
            TextView lblOptional = rootView.findViewById(id);
            if (lblOptional == null) {
                break missingId;
            }

            id = R.id.llMessageContainerInner;
            LinearLayout llMessageContainerInner = rootView.findViewById(id);
            if (llMessageContainerInner == null) {
                break missingId;
            }

            id = R.id.recyclerViewImages;
            RecyclerView recyclerViewImages = rootView.findViewById(id);
            if (recyclerViewImages == null) {
                break missingId;
            }

            // This is checked for presence only; the binding exposes tvDescriptionCounter but not
            // this error TextView.
            id = R.id.tvDescriptionConstraintCounterError;
            TextView tvDescriptionConstraintCounterError = rootView.findViewById(id);
            if (tvDescriptionConstraintCounterError == null) {
                break missingId;
            }

            id = R.id.tvDescriptionCounter;
            TextView tvDescriptionCounter = rootView.findViewById(id);
            if (tvDescriptionCounter == null) {
                break missingId;
            }

            id = R.id.tvDescriptionValue;
            EditText tvDescriptionValue = rootView.findViewById(id);
            if (tvDescriptionValue == null) {
                break missingId;
            }

            // This plain View is the last check, so a missing viewStatusBarBackground is reported
            // only after the nine views before it were found.
            id = R.id.viewStatusBarBackground;
            View viewStatusBarBackground = rootView.findViewById(id);
            if (viewStatusBarBackground == null) {
                break missingId;
            }

            // This return is reached only when all ten lookups have returned views.
            return new FragmentUpdateDisputeBinding((RelativeLayout) rootView, btnNext, btnUpload,
                lblNoFileAttached, lblOptional, llMessageContainerInner, recyclerViewImages,
                tvDescriptionConstraintCounterError, tvDescriptionCounter, tvDescriptionValue,
                viewStatusBarBackground);
        }
        // Example: if lblOptional is missing after btnNext, btnUpload and lblNoFileAttached
        // succeeded, id stays at R.id.lblOptional.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
