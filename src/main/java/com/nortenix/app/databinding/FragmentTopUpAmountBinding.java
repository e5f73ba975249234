/*
 * Binds the fragment_top_up_amount layout, whose LinearLayout root holds one
 * FragmentContainerView, lytPayAmountFragment. inflate creates the tree and bind checks that
 * single ID before building the binding.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentTopUpAmountBinding implements ViewBinding {
    /**
     * The binding only hands out this container; nothing here places a fragment in it.
     */
    public final FragmentContainerView lytPayAmountFragment;
    public final LinearLayout rootView;

    public FragmentTopUpAmountBinding(LinearLayout rootView, FragmentContainerView lytPayAmountFragment) {
        this.rootView = rootView;
        this.lytPayAmountFragment = lytPayAmountFragment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpAmountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpAmountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When parent is given, it supplies layout params for the root even though attachToRoot is
        // false.
        View root = inflater.inflate(R.layout.fragment_top_up_amount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpAmountBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the single required ID, so its absence is the only path to the throw below.
            id = R.id.lytPayAmountFragment;
            FragmentContainerView lytPayAmountFragment = rootView.findViewById(id);
            if (lytPayAmountFragment == null) {
                break missingId;
            }

            // The cast requires the root element to be a LinearLayout.
            return new FragmentTopUpAmountBinding((LinearLayout) rootView, lytPayAmountFragment);
        }
        // Resolves the numeric ID to its resource name so the error message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
