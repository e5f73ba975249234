/*
 * Binds fragment_service_listing: inflate builds the tree and bind looks up the search EditText
 * and the services RecyclerView by id. It returns them with the LinearLayout root, or throws a
 * NullPointerException naming the first missing id.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentServiceListingBinding implements ViewBinding {
    /**
     * bind casts the root to LinearLayout, so the layout must use that class at the top.
     */
    public final LinearLayout rootView;
    public final EditText edtSearch;
    public final RecyclerView rvServices;

    public FragmentServiceListingBinding(LinearLayout rootView, EditText edtSearch,
            RecyclerView rvServices) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvServices = rvServices;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceListingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceListingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root borrows layout params from parent but joins it only when attachToParent is
        // true; true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_service_listing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceListingBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // edtSearch is checked before rvServices, so when both are absent the message names
            // edtSearch.
            id = R.id.edtSearch;
            EditText edtSearch = rootView.findViewById(id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.rvServices;
            RecyclerView rvServices = rootView.findViewById(id);
            if (rvServices == null) {
                break missingId;
            }

            return new FragmentServiceListingBinding((LinearLayout) rootView, edtSearch,
                rvServices);
        }
        // Example: a tree lacking rvServices gives a message ending in id/rvServices.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
