/*
 * Binds the fragment_summary_new_dispute layout: a submit button, a more control, a no-file label,
 * a progress bar, an image RecyclerView, a description TextView and two included sub-layouts, each
 * wrapped in its own binding class. inflate creates the tree and calls bind, which searches
 * thirteen IDs in order. For each of the two included layouts, bind hands the found view to
 * LayoutDisputeTransactionDetailsBinding.bind or LayoutDisputeSummeryItemsBinding.bind as soon as
 * it is found, so the nested bindings exist before the outer one is built. The result exposes
 * eight of the thirteen lookups plus the root.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentSummaryNewDisputeBinding implements ViewBinding {
    public final TextView btnMore;
    public final Button btnSubmit;
    /**
     * Callers reach the included layout's views through this nested binding, not through a raw
     * view.
     */
    public final LayoutDisputeTransactionDetailsBinding layoutDisputeTransactionDetails;
    public final LayoutDisputeSummeryItemsBinding layoutItems;
    public final TextView lblNoFileAttached;
    public final ProgressBar progressBar;
    public final RelativeLayout rootView;
    public final RecyclerView recyclerViewImages;
    public final TextView tvDescriptionValue;

    /**
     * root, textView, textViewSecond, textViewThird and viewStatusBarBackground are accepted but
     * not stored. The parameter root is the NestedScrollView found under R.id.root, not the
     * rootView that getRoot returns.
     */
    public FragmentSummaryNewDisputeBinding(RelativeLayout rootView, TextView btnMore, Button btnSubmit, LayoutDisputeTransactionDetailsBinding layoutDisputeTransactionDetails, LayoutDisputeSummeryItemsBinding layoutItems, TextView lblNoFileAttached, NestedScrollView root, ProgressBar progressBar, RecyclerView recyclerViewImages, TextView textView, TextView tvDescriptionValue, TextView textViewSecond, TextView textViewThird, View viewStatusBarBackground) {
        this.rootView = rootView;
        this.btnMore = btnMore;
        this.btnSubmit = btnSubmit;
        this.layoutDisputeTransactionDetails = layoutDisputeTransactionDetails;
        this.layoutItems = layoutItems;
        this.lblNoFileAttached = lblNoFileAttached;
        this.progressBar = progressBar;
        this.recyclerViewImages = recyclerViewImages;
        this.tvDescriptionValue = tvDescriptionValue;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSummaryNewDisputeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSummaryNewDisputeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation and binding happen in one call, so the nested bindings are also created as
        // part of inflate.
        View root = inflater.inflate(R.layout.fragment_summary_new_dispute, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSummaryNewDisputeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnMore;
            TextView btnMore = rootView.findViewById(id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.btnSubmit;
            Button btnSubmit = rootView.findViewById(id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.layoutDisputeTransactionDetails;
            // This is found as a plain View because only its binding is kept; the null check runs
            // first, so the nested bind is given a non-null view.
            View layoutDisputeTransactionDetails = rootView.findViewById(id);
            if (layoutDisputeTransactionDetails == null) {
                break missingId;
            }
            // The nested bind runs before layoutItems and the later IDs are searched, so an
            // exception it throws leaves this method before those checks.
            LayoutDisputeTransactionDetailsBinding binding_layoutDisputeTransactionDetails = LayoutDisputeTransactionDetailsBinding.bind(layoutDisputeTransactionDetails);

            id = R.id.layoutItems;
            View layoutItems = rootView.findViewById(id);
            if (layoutItems == null) {
                break missingId;
            }
            LayoutDisputeSummeryItemsBinding binding_layoutItems = LayoutDisputeSummeryItemsBinding.bind(layoutItems);

            id = R.id.lblNoFileAttached;
            TextView lblNoFileAttached = rootView.findViewById(id);
            if (lblNoFileAttached == null) {
                break missingId;
            }

            // R.id.root names a NestedScrollView somewhere in the tree; it is a separate view from
            // rootView, which bind casts to RelativeLayout.
            id = R.id.root;
            NestedScrollView root = rootView.findViewById(id);
            if (root == null) {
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

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tvDescriptionValue;
            TextView tvDescriptionValue = rootView.findViewById(id);
            if (tvDescriptionValue == null) {
                break missingId;
            }

            id = R.id.textViewSecond;
            TextView textViewSecond = rootView.findViewById(id);
            if (textViewSecond == null) {
                break missingId;
            }

            id = R.id.textViewThird;
            TextView textViewThird = rootView.findViewById(id);
            if (textViewThird == null) {
                break missingId;
            }

            id = R.id.viewStatusBarBackground;
            View viewStatusBarBackground = rootView.findViewById(id);
            if (viewStatusBarBackground == null) {
                break missingId;
            }

            // The nested bindings, not the raw views, are passed for the two included layouts.
            return new FragmentSummaryNewDisputeBinding((RelativeLayout) rootView, btnMore,
                btnSubmit, binding_layoutDisputeTransactionDetails, binding_layoutItems,
                lblNoFileAttached, root, progressBar, recyclerViewImages, textView,
                tvDescriptionValue, textViewSecond, textViewThird, viewStatusBarBackground);
        }
        // Example: if layoutItems is missing, id stays at R.id.layoutItems, which was set just
        // before its null check; the transaction-details binding already built is simply dropped
        // along with the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
