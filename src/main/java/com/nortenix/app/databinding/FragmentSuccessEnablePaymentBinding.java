/*
 * Binds the fragment_success_enable_payment layout, a RelativeLayout root holding one
 * AppCompatButton, btnDone. inflate creates the tree and bind confirms the button exists before
 * building the binding.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentSuccessEnablePaymentBinding implements ViewBinding {
    /**
     * The view under R.id.btnDone must be an AppCompatButton or a subclass, or bind fails with
     * ClassCastException.
     */
    public final AppCompatButton btnDone;
    public final RelativeLayout rootView;

    public FragmentSuccessEnablePaymentBinding(RelativeLayout rootView, AppCompatButton btnDone) {
        this.rootView = rootView;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSuccessEnablePaymentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuccessEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_success_enable_payment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSuccessEnablePaymentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, id at the throw below is always R.id.btnDone.
            id = R.id.btnDone;
            AppCompatButton btnDone = rootView.findViewById(id);
            if (btnDone == null) {
                break missingId;
            }

            return new FragmentSuccessEnablePaymentBinding((RelativeLayout) rootView, btnDone);
        }
        // getResourceName returns the package-qualified name, in the form package:id/btnDone, so
        // the message points at the exact layout entry; an ID unknown to the resources would raise
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
