/*
 * Gives typed access to the fragment_dispute_add_details layout: a next Button, an upload
 * TextView, label TextViews, a description EditText with a counter TextView, a RecyclerView for
 * images, a ProgressBar, a content LinearLayout and a divider View. inflate builds the tree and
 * bind checks eleven ids in order, throwing on the first one missing. The RelativeLayout root and
 * seven of the views are kept as final fields for the caller to drive.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentDisputeAddDetailsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    /**
     * btnUpload is a TextView, not a Button, so click handling is set on it as on any view.
     */
    @NonNull
    public final TextView btnUpload;
    @NonNull
    public final TextView lblNoFileAttached;
    @NonNull
    public final TextView lblOptional;
    @NonNull
    public final RecyclerView recyclerViewImages;
    /**
     * tvDescriptionCounter is a separate TextView; keeping it in step with tvDescriptionValue's
     * text is the caller's job.
     */
    @NonNull
    public final TextView tvDescriptionCounter;
    /**
     * An EditText here, unlike the summary screen's TextView of the same id, so the description is
     * entered on this screen.
     */
    @NonNull
    public final EditText tvDescriptionValue;

    /**
     * Parameters follow bind's lookup order, with divider last; several consecutive TextViews mean
     * a swapped argument would compile unnoticed.
     */
    public FragmentDisputeAddDetailsBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull TextView btnUpload, @NonNull TextView lblNoFileAttached, @NonNull TextView lblOptional, @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewImages, @NonNull TextView descriptionLabel, @NonNull TextView tvDescriptionCounter, @NonNull EditText tvDescriptionValue, @NonNull View divider) {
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
        // Returns the RelativeLayout passed to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeAddDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeAddDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; a given parent only shapes layout params, and the next step
        // attaches if requested.
        View root = inflater.inflate(R.layout.fragment_dispute_add_details, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeAddDetailsBinding bind(@NonNull View rootView) {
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
            // lblOptional must be a TextView; it is one of the stored fields.
            TextView lblOptional = rootView.findViewById(id);
            if (lblOptional == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // contentLayout must be a LinearLayout in this layout, unlike the summary layout where
            // the same id is a RelativeLayout.
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerViewImages;
            RecyclerView recyclerViewImages = rootView.findViewById(id);
            if (recyclerViewImages == null) {
                break missingId;
            }

            id = R.id.descriptionLabel;
            TextView descriptionLabel = rootView.findViewById(id);
            if (descriptionLabel == null) {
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

            id = R.id.divider;
            // The last lookup, done as a plain View, so the divider can be any widget type; if
            // only it were missing, the ten earlier ids pass and R.id.divider is named.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a RelativeLayout.
            return new FragmentDisputeAddDetailsBinding((RelativeLayout) rootView, btnNext,
                btnUpload, lblNoFileAttached, lblOptional, contentLayout, progressBar,
                recyclerViewImages, descriptionLabel, tvDescriptionCounter, tvDescriptionValue,
                divider);
        }
        // Turns the id left by the failing lookup into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
