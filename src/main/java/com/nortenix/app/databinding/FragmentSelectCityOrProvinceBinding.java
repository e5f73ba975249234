/*
 * Exposes the fragment_select_city_or_province layout: a search EditText, a heading TextView and a
 * CustomRecyclerView list under a LinearLayout root. Both inflate overloads end in bind, which
 * checks the three IDs in order and creates the binding only when all of them resolve.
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

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentSelectCityOrProvinceBinding implements ViewBinding {
    public final EditText etSearch;
    public final TextView heading;
    /**
     * findViewById returns a generic type, so a view under R.id.rvList that is not a
     * CustomRecyclerView fails with ClassCastException at the assignment in bind, not at a null
     * check.
     */
    public final CustomRecyclerView rvList;
    public final LinearLayout rootView;

    public FragmentSelectCityOrProvinceBinding(LinearLayout rootView, EditText etSearch, TextView heading, CustomRecyclerView rvList) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.heading = heading;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectCityOrProvinceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller receives a detached tree and must add getRoot()
        // to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectCityOrProvinceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_select_city_or_province, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, but bind searches only the inflated root's subtree,
            // so the result does not depend on what else parent holds.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectCityOrProvinceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.etSearch;
            EditText etSearch = rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.heading;
            TextView heading = rootView.findViewById(id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.rvList;
            CustomRecyclerView rvList = rootView.findViewById(id);
            if (rvList == null) {
                break missingId;
            }

            return new FragmentSelectCityOrProvinceBinding((LinearLayout) rootView, etSearch,
                heading, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
