/*
 * Gives typed access to the fragment_confirm_mpin_new layout: a Button, a divider View, a content
 * LinearLayout, a TextInputLayout and a SharpPinView under a RelativeLayout root. inflate builds
 * the tree and bind checks five ids in order, throwing on the first one missing. Only the root,
 * the button, the TextInputLayout and the pin view are kept as fields.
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

public final class FragmentConfirmMpinNewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final Button btnNext;
    @NonNull
    public final TextInputLayout lytConfirmMpin;
    /**
     * Typed as the project's SharpPinView, so the view under the id pinView must be that class or
     * a subclass.
     */
    @NonNull
    public final SharpPinView pinView;

    /**
     * Parameters follow bind's lookup order; divider and contentLayout are required to exist by
     * bind even though the fields listed above do not include them.
     */
    public FragmentConfirmMpinNewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext, @NonNull View divider, @NonNull LinearLayout contentLayout, @NonNull TextInputLayout lytConfirmMpin, @NonNull SharpPinView pinView) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.lytConfirmMpin = lytConfirmMpin;
        this.pinView = pinView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConfirmMpinNewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root's layout_* attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConfirmMpinNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; attaching is the job of the
        // explicit addView below.
        View root = inflater.inflate(R.layout.fragment_confirm_mpin_new, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConfirmMpinNewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.divider;
            // Looked up as a plain View, so any widget class under the id divider satisfies this
            // step.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.lytConfirmMpin;
            TextInputLayout lytConfirmMpin = rootView.findViewById(id);
            if (lytConfirmMpin == null) {
                break missingId;
            }

            id = R.id.pinView;
            // Last lookup; if only pinView were absent, the four earlier ids pass and R.id.pinView
            // is named in the error.
            SharpPinView pinView = rootView.findViewById(id);
            if (pinView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's top view is not a
            // RelativeLayout.
            return new FragmentConfirmMpinNewBinding((RelativeLayout) rootView, btnNext, divider,
                contentLayout, lytConfirmMpin, pinView);
        }
        // getResourceName turns the id left in place by the break into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
