/*
 * Gives typed access to the fragment_customer_support layout, whose ConstraintLayout root holds
 * one view with id lytCustomSupport. bind finds that view and wraps it in a
 * LayoutGetHelpCustomerSupportBinding, so callers reach the inner views through that nested
 * binding rather than directly.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentCustomerSupportBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * A binding object, not a view: the view with id lytCustomSupport is handed to
     * LayoutGetHelpCustomerSupportBinding.bind and its result stored here.
     */
    @NonNull
    public final LayoutGetHelpCustomerSupportBinding lytCustomSupport;

    public FragmentCustomerSupportBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutGetHelpCustomerSupportBinding lytCustomSupport) {
        this.rootView = rootView;
        this.lytCustomSupport = lytCustomSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only provides layout params; the addView below does any
        // attaching.
        View root = inflater.inflate(R.layout.fragment_customer_support, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCustomerSupportBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lytCustomSupport;
            // Looked up as a plain View so any root type the nested layout has can be passed on to
            // the nested bind.
            View lytCustomSupport = rootView.findViewById(id);
            if (lytCustomSupport == null) {
                break missingId;
            }
            // Runs only after the lookup succeeded, so the nested bind always receives a non-null
            // view.
            LayoutGetHelpCustomerSupportBinding binding_lytCustomSupport = LayoutGetHelpCustomerSupportBinding.bind(lytCustomSupport);

            // The root cast requires a ConstraintLayout at the top of the layout, or it throws
            // ClassCastException.
            return new FragmentCustomerSupportBinding((ConstraintLayout) rootView,
                binding_lytCustomSupport);
        }
        // The only id checked in this class is lytCustomSupport, so this message names that id
        // whenever it is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
