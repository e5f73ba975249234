package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Binds the fragment_top_up_provider_packages layout and exposes a settings TextView, an emptyView
 * TextView and a CustomRecyclerView under a LinearLayout root. Every view that bind checks is also
 * kept as a field.
 */
public final class FragmentTopUpProviderPackagesBinding implements ViewBinding {
    public final TextView btnSettings;
    /**
     * emptyView is a plain TextView here; nothing in this class switches its visibility against
     * the list's contents.
     */
    public final TextView emptyView;
    public final LinearLayout rootView;
    public final CustomRecyclerView recyclerView;

    /**
     * All four arguments are stored as given.
     */
    public FragmentTopUpProviderPackagesBinding(LinearLayout rootView, TextView btnSettings, TextView emptyView, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.btnSettings = btnSettings;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpProviderPackagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpProviderPackagesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value as the inflated root, which is the view bind
        // needs to search and cast.
        View root = inflater.inflate(R.layout.fragment_top_up_provider_packages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpProviderPackagesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSettings;
            TextView btnSettings = rootView.findViewById(id);
            if (btnSettings == null) {
                break missingId;
            }

            id = R.id.emptyView;
            TextView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            // The list is searched last; when btnSettings or emptyView is missing, it is never
            // looked up.
            id = R.id.recyclerView;
            CustomRecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // This is reached only with all three views non-null; the root cast is the last thing
            // that can fail.
            return new FragmentTopUpProviderPackagesBinding((LinearLayout) rootView, btnSettings,
                emptyView, recyclerView);
        }
        // id is the ID of the failed lookup, for example R.id.emptyView when only btnSettings was
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
