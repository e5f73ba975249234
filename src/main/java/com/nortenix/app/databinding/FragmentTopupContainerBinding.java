/*
 * Wraps the fragment_topup_container layout: a ConstraintLayout root and one
 * FragmentContainerView, fragmentContainer, found by ID and kept as a final field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentTopupContainerBinding implements ViewBinding {
    public final FragmentContainerView fragmentContainer;
    public final ConstraintLayout rootView;

    /**
     * bind passes the root already cast to ConstraintLayout and the container after a null check.
     */
    public FragmentTopupContainerBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * The return type is ConstraintLayout, so callers need no cast to use constraint APIs on the
     * root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopupContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopupContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and attaching by hand keeps the layout root as the returned view,
        // which is the one bind must cast to ConstraintLayout.
        View root = inflater.inflate(R.layout.fragment_topup_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopupContainerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // This throws ClassCastException if the layout root is not a ConstraintLayout.
            return new FragmentTopupContainerBinding((ConstraintLayout) rootView,
                fragmentContainer);
        }
        // The only possible value of id here is R.id.fragmentContainer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
