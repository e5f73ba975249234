/*
 * Gives typed access to the fragment_dispute_list_linked_accounts layout: a loader RelativeLayout,
 * a LinearLayout for the account list, a LinearLayout for the no-account state, a RecyclerView and
 * a reason TextView under a RelativeLayout root. inflate builds the tree and bind checks five ids
 * in order, throwing on the first one missing. Every looked-up view except the loader is kept as a
 * final field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentDisputeListLinkedAccountsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    /**
     * lytAccountsList and lytNoLinkAccountAvailable are separate LinearLayouts; which of them is
     * visible is decided by the caller.
     */
    @NonNull
    public final LinearLayout lytAccountsList;
    @NonNull
    public final LinearLayout lytNoLinkAccountAvailable;
    /**
     * Plain RecyclerView, so any RecyclerView subclass under rvAccountsList passes the cast.
     */
    @NonNull
    public final RecyclerView rvAccountsList;
    /**
     * TextView under the id tvReason; its text is set outside this class.
     */
    @NonNull
    public final TextView tvReason;

    /**
     * Parameters follow bind's lookup order; the two LinearLayouts are adjacent, so swapping them
     * in the call would compile but exchange the list and empty-state views.
     */
    public FragmentDisputeListLinkedAccountsBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout lytLoader, @NonNull LinearLayout lytAccountsList, @NonNull LinearLayout lytNoLinkAccountAvailable, @NonNull RecyclerView rvAccountsList, @NonNull TextView tvReason) {
        this.rootView = rootView;
        this.lytAccountsList = lytAccountsList;
        this.lytNoLinkAccountAvailable = lytNoLinkAccountAvailable;
        this.rvAccountsList = rvAccountsList;
        this.tvReason = tvReason;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout passed to the constructor.
        return rootView;
    }

    @NonNull
    public static FragmentDisputeListLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are derived for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDisputeListLinkedAccountsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false; a given parent only shapes layout params and addView below
        // attaches when requested.
        View root = inflater.inflate(R.layout.fragment_dispute_list_linked_accounts, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDisputeListLinkedAccountsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lytLoader;
            RelativeLayout lytLoader = rootView.findViewById(id);
            if (lytLoader == null) {
                break missingId;
            }

            id = R.id.lytAccountsList;
            LinearLayout lytAccountsList = rootView.findViewById(id);
            if (lytAccountsList == null) {
                break missingId;
            }

            id = R.id.lytNoLinkAccountAvailable;
            // Must be a LinearLayout in this layout, while the deposit-banks layout uses a
            // TextView under the same id.
            LinearLayout lytNoLinkAccountAvailable = rootView.findViewById(id);
            if (lytNoLinkAccountAvailable == null) {
                break missingId;
            }

            id = R.id.rvAccountsList;
            RecyclerView rvAccountsList = rootView.findViewById(id);
            if (rvAccountsList == null) {
                break missingId;
            }

            id = R.id.tvReason;
            // Last of the five lookups; if only tvReason were missing, the four earlier ids pass
            // and R.id.tvReason is named.
            TextView tvReason = rootView.findViewById(id);
            if (tvReason == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the top view is not a RelativeLayout.
            return new FragmentDisputeListLinkedAccountsBinding((RelativeLayout) rootView,
                lytLoader, lytAccountsList, lytNoLinkAccountAvailable, rvAccountsList, tvReason);
        }
        // Turns the id left by the failing step into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
