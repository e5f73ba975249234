/*
 * Binds the fragment_top_up_bundles layout under a RelativeLayout root and exposes the
 * specify-amount Button and a FrameLayout, lytFragment. bind searches eight IDs in order, six of
 * which must exist but get no field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentTopUpBundlesBinding implements ViewBinding {
    public final Button btnSpecifyAmount;
    /**
     * Typed as FrameLayout, so a FragmentContainerView under this ID would also pass, since that
     * class extends FrameLayout.
     */
    public final FrameLayout lytFragment;
    public final RelativeLayout rootView;

    /**
     * Only btnSpecifyAmount, lytFragment and the root are kept; lytTop, lytSpecifyAmount,
     * bottomLayoutOld, textView, lytOperatorSpecifyAmount and optionsLayoutNewIncludedLayout are
     * received and not stored.
     */
    public FragmentTopUpBundlesBinding(RelativeLayout rootView, Button btnSpecifyAmount, RelativeLayout lytTop, LinearLayout lytSpecifyAmount, View bottomLayoutOld, FrameLayout lytFragment, TextView textView, RelativeLayout lytOperatorSpecifyAmount, View optionsLayoutNewIncludedLayout) {
        this.rootView = rootView;
        this.btnSpecifyAmount = btnSpecifyAmount;
        this.lytFragment = lytFragment;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpBundlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpBundlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_up_bundles, parent, false);
        if (attachToParent) {
            // If attachToParent is true and parent is null, addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpBundlesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSpecifyAmount;
            Button btnSpecifyAmount = rootView.findViewById(id);
            if (btnSpecifyAmount == null) {
                break missingId;
            }

            id = R.id.lytTop;
            RelativeLayout lytTop = rootView.findViewById(id);
            if (lytTop == null) {
                break missingId;
            }

            id = R.id.lytSpecifyAmount;
            LinearLayout lytSpecifyAmount = rootView.findViewById(id);
            if (lytSpecifyAmount == null) {
                break missingId;
            }

            // This is looked up as a plain View, so any view class under this ID passes; only its
            // presence matters.
            id = R.id.bottomLayoutOld;
            View bottomLayoutOld = rootView.findViewById(id);
            if (bottomLayoutOld == null) {
                break missingId;
            }

            id = R.id.lytFragment;
            FrameLayout lytFragment = rootView.findViewById(id);
            if (lytFragment == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.lytOperatorSpecifyAmount;
            RelativeLayout lytOperatorSpecifyAmount = rootView.findViewById(id);
            if (lytOperatorSpecifyAmount == null) {
                break missingId;
            }

            // This is also a plain View. If the ID is set on an include tag, findViewById finds
            // the included layout's root, because the include's ID replaces that root's own ID.
            id = R.id.optionsLayoutNewIncludedLayout;
            View optionsLayoutNewIncludedLayout = rootView.findViewById(id);
            if (optionsLayoutNewIncludedLayout == null) {
                break missingId;
            }

            return new FragmentTopUpBundlesBinding((RelativeLayout) rootView, btnSpecifyAmount,
                lytTop, lytSpecifyAmount, bottomLayoutOld, lytFragment, textView,
                lytOperatorSpecifyAmount, optionsLayoutNewIncludedLayout);
        }
        // Example: a layout without bottomLayoutOld stops here with id at R.id.bottomLayoutOld,
        // even though lytFragment, one of the views callers actually use, is present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
