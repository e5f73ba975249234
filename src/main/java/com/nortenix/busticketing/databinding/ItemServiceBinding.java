/*
 * Binds the item_service layout: inflate builds it and bind finds the tvServiceTitle TextView,
 * returning a binding with it and the FrameLayout root, or throwing a NullPointerException naming
 * tvServiceTitle.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemServiceBinding implements ViewBinding {
    /**
     * Private FrameLayout root, reachable only through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    public final TextView tvServiceTitle;

    public ItemServiceBinding(FrameLayout rootView, TextView tvServiceTitle) {
        this.rootView = rootView;
        this.tvServiceTitle = tvServiceTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemServiceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; attachToParent true adds it to parent by hand and needs parent to be
        // non-null.
        View root = inflater.inflate(R.layout.item_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemServiceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The single required id, so any failure names tvServiceTitle.
            id = R.id.tvServiceTitle;
            TextView tvServiceTitle = rootView.findViewById(id);
            if (tvServiceTitle == null) {
                break missingId;
            }

            // Unlike the LinearLayout item roots, this one is cast to FrameLayout, so the layout's
            // top element must be that class.
            return new ItemServiceBinding((FrameLayout) rootView, tvServiceTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
