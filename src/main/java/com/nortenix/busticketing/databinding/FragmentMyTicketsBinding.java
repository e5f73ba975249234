/*
 * Connects fragment_my_tickets to code: inflate builds the view tree and bind looks up emptyView
 * and rvTickets by id, returning a binding with those views and the LinearLayout root, or throwing
 * a NullPointerException that names the first missing id.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentMyTicketsBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Held as a LinearLayout; the view under emptyView must be one, or the lookup in bind throws
     * ClassCastException.
     */
    public final LinearLayout emptyView;
    /**
     * CustomRecyclerView from the common utils package; bind requires that class or a subclass
     * under rvTickets.
     */
    public final CustomRecyclerView rvTickets;

    public FragmentMyTicketsBinding(LinearLayout rootView, LinearLayout emptyView,
            CustomRecyclerView rvTickets) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.rvTickets = rvTickets;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyTicketsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens after inflation and only on request; a null parent with attachToParent
        // true throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_my_tickets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyTicketsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyView;
            LinearLayout emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rvTickets;
            CustomRecyclerView rvTickets = rootView.findViewById(id);
            if (rvTickets == null) {
                break missingId;
            }

            return new FragmentMyTicketsBinding((LinearLayout) rootView, emptyView, rvTickets);
        }
        // Example: a tree with no rvTickets reports a name ending in id/rvTickets.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
