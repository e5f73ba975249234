/*
 * Gives typed access to the fragment_create_mpin_new layout, which has the same view types and
 * lookup order as the confirm screen's binding except that its TextInputLayout id is lytMpin.
 * inflate produces the tree and bind checks five ids one by one, throwing on the first missing.
 * The root, button, TextInputLayout and SharpPinView are kept as final fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentCreateMpinNewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextInputLayout lytMpin;
    /**
     * The view under the id pinView must be a SharpPinView or subclass, or the cast in bind fails.
     */
    @NonNull
    public final SharpPinView pinView;

    /**
     * Parameter order mirrors bind's lookups: button, divider, content layout, input layout, pin
     * view.
     */
    public FragmentCreateMpinNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull View divider, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout lytMpin, @NonNull SharpPinView pinView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytMpin = lytMpin;
        this.pinView = pinView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreateMpinNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so no layout params are built for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCreateMpinNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is passed; the parent only shapes the root's
        // layout params.
        View root = inflater.inflate(R.layout.fragment_create_mpin_new, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, otherwise this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCreateMpinNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.divider;
            // Retrieved as a plain View, so the divider id can belong to any widget type.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.lytMpin;
            // Differs from the confirm binding only in this id, R.id.lytMpin; a layout still using
            // lytConfirmMpin would fail here.
            TextInputLayout lytMpin = rootView.findViewById(id);
            if (lytMpin == null) {
                break missingId;
            }

            id = R.id.pinView;
            SharpPinView pinView = rootView.findViewById(id);
            if (pinView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new FragmentCreateMpinNewBinding((RelativeLayout) rootView, btnNext, divider,
                contentLayout, lytMpin, pinView);
        }
        // The id kept from the failing step is turned into its package:type/entry name; for
        // example, with contentLayout absent, btnNext and divider pass and contentLayout is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
