/*
 * Binds fragment_search_city: inflate makes the tree and bind finds the search EditText and the
 * cities RecyclerView by id. It returns them with the LinearLayout root, or throws a
 * NullPointerException naming the first id it could not find.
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

public final class FragmentSearchCityBinding implements ViewBinding {
    /**
     * The cast in bind requires a LinearLayout top element.
     */
    public final LinearLayout rootView;
    public final EditText edtSearch;
    public final RecyclerView rvCities;

    public FragmentSearchCityBinding(LinearLayout rootView, EditText edtSearch,
            RecyclerView rvCities) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.rvCities = rvCities;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchCityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; parent only lends layout params unless attachToParent adds the root
        // afterwards.
        View root = inflater.inflate(R.layout.fragment_search_city, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchCityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // edtSearch is checked first, so when both views are missing the message names
            // edtSearch.
            id = R.id.edtSearch;
            EditText edtSearch = rootView.findViewById(id);
            if (edtSearch == null) {
                break missingId;
            }

            id = R.id.rvCities;
            RecyclerView rvCities = rootView.findViewById(id);
            if (rvCities == null) {
                break missingId;
            }

            return new FragmentSearchCityBinding((LinearLayout) rootView, edtSearch, rvCities);
        }
        // Converts the int id to its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
