/*
 * Binds the fragment_transaction_history layout under a RelativeLayout root and exposes an
 * empty-status TextView, a ProgressBar and the CustomRecyclerView rvTransactionHistory. bind
 * searches eight IDs in order and keeps only some of them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTransactionHistoryBinding implements ViewBinding {
    /**
     * emptyStatusTextView1 is stored; the similarly named emptyTextView and the ImageView
     * emptyView are checked in bind but not kept.
     */
    public final TextView emptyStatusTextView1;
    public final ProgressBar progressBar;
    public final CustomRecyclerView rvTransactionHistory;
    public final RelativeLayout rootView;

    /**
     * Of the nine arguments, only emptyStatusTextView1, progressBar, rvTransactionHistory and the
     * root are stored.
     */
    public FragmentTransactionHistoryBinding(RelativeLayout rootView, TextView emptyStatusTextView1, TextView emptyTextView, ImageView emptyView, ProgressBar progressBar, RelativeLayout root, CustomRecyclerView rvTransactionHistory, LinearLayout splashFragment, TextView textView) {
        this.rootView = rootView;
        this.emptyStatusTextView1 = emptyStatusTextView1;
        this.progressBar = progressBar;
        this.rvTransactionHistory = rvTransactionHistory;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the root element are ignored and the tree
        // comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyStatusTextView1;
            TextView emptyStatusTextView1 = rootView.findViewById(id);
            if (emptyStatusTextView1 == null) {
                break missingId;
            }

            id = R.id.emptyTextView;
            TextView emptyTextView = rootView.findViewById(id);
            if (emptyTextView == null) {
                break missingId;
            }

            // emptyView is an ImageView here; a view of another class under this ID fails with
            // ClassCastException.
            id = R.id.emptyView;
            ImageView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            // R.id.root names a RelativeLayout found by search. findViewById checks the view
            // itself first, so if the layout's root element carried this ID, root would be
            // rootView itself.
            id = R.id.root;
            RelativeLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.rvTransactionHistory;
            CustomRecyclerView rvTransactionHistory = rootView.findViewById(id);
            if (rvTransactionHistory == null) {
                break missingId;
            }

            // This is typed LinearLayout, and only its presence is required.
            id = R.id.splashFragment;
            LinearLayout splashFragment = rootView.findViewById(id);
            if (splashFragment == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The arguments follow the lookup order; the cast runs only after all eight views have
            // been found.
            return new FragmentTransactionHistoryBinding((RelativeLayout) rootView,
                emptyStatusTextView1, emptyTextView, emptyView, progressBar, root,
                rvTransactionHistory, splashFragment, textView);
        }
        // Example: if progressBar is missing after the three empty-state views were found, id
        // stays at R.id.progressBar and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
