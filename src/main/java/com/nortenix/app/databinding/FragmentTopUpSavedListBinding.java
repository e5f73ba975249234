package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Binds the fragment_top_up_saved_list layout: a new top-up Button, a favourites
 * CustomRecyclerView and an included empty view wrapped in EmptyViewTopUpBinding, under a
 * LinearLayout root. bind checks four IDs in order and also requires lytFavourites, which it does
 * not store.
 */
public final class FragmentTopUpSavedListBinding implements ViewBinding {
    public final Button btnNewMobileTopUp;
    /**
     * This is a nested binding, not a view; the included layout's own views are reached through
     * it.
     */
    public final EmptyViewTopUpBinding emptyView;
    public final LinearLayout rootView;
    public final CustomRecyclerView rvFavourites;

    public FragmentTopUpSavedListBinding(LinearLayout rootView, Button btnNewMobileTopUp, EmptyViewTopUpBinding emptyView, LinearLayout lytFavourites, CustomRecyclerView rvFavourites) {
        this.rootView = rootView;
        this.btnNewMobileTopUp = btnNewMobileTopUp;
        this.emptyView = emptyView;
        this.rvFavourites = rvFavourites;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpSavedListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpSavedListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null here unless attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_top_up_saved_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpSavedListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNewMobileTopUp;
            Button btnNewMobileTopUp = rootView.findViewById(id);
            if (btnNewMobileTopUp == null) {
                break missingId;
            }

            id = R.id.emptyView;
            // The view is found as a plain View so it can be handed to the nested binding class;
            // the null check comes first, so that call never gets null.
            View emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }
            // The nested bind runs before lytFavourites and rvFavourites are searched, so an
            // exception from it ends this method before those checks.
            EmptyViewTopUpBinding binding_emptyView = EmptyViewTopUpBinding.bind(emptyView);

            id = R.id.lytFavourites;
            LinearLayout lytFavourites = rootView.findViewById(id);
            if (lytFavourites == null) {
                break missingId;
            }

            id = R.id.rvFavourites;
            CustomRecyclerView rvFavourites = rootView.findViewById(id);
            if (rvFavourites == null) {
                break missingId;
            }

            // The nested binding is passed in place of the raw emptyView.
            return new FragmentTopUpSavedListBinding((LinearLayout) rootView, btnNewMobileTopUp,
                binding_emptyView, lytFavourites, rvFavourites);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if lytFavourites is missing, id stays at R.id.lytFavourites, and the
        // EmptyViewTopUpBinding already created is dropped along with the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
