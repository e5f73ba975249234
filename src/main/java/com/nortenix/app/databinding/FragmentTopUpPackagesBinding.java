/*
 * Binds the fragment_top_up_packages layout and exposes only its CustomRecyclerView, rvPackages,
 * next to the LinearLayout root. bind also requires two LinearLayouts, bottomLayout and lytInfo,
 * to be present, and checks them before the list.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentTopUpPackagesBinding implements ViewBinding {
    public final CustomRecyclerView rvPackages;
    public final LinearLayout rootView;

    /**
     * bottomLayout and lytInfo are accepted for the presence check in bind and then not kept.
     */
    public FragmentTopUpPackagesBinding(LinearLayout rootView, LinearLayout bottomLayout, LinearLayout lytInfo, CustomRecyclerView rvPackages) {
        this.rootView = rootView;
        this.rvPackages = rvPackages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpPackagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_up_packages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpPackagesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the first of three required IDs; if bottomLayout is removed from the layout,
            // every bind fails here.
            id = R.id.bottomLayout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.lytInfo;
            LinearLayout lytInfo = rootView.findViewById(id);
            if (lytInfo == null) {
                break missingId;
            }

            // rvPackages is searched last, so an error about bottomLayout or lytInfo can surface
            // before rvPackages is looked at.
            id = R.id.rvPackages;
            CustomRecyclerView rvPackages = rootView.findViewById(id);
            if (rvPackages == null) {
                break missingId;
            }

            // The arguments follow the lookup order, which matches the constructor's parameter
            // list.
            return new FragmentTopUpPackagesBinding((LinearLayout) rootView, bottomLayout, lytInfo,
                rvPackages);
        }
        // Example: if bottomLayout is present but lytInfo is missing, id is R.id.lytInfo and the
        // message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
