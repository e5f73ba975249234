/*
 * View binding for the toolbar_base layout. The inflate methods inflate the layout, optionally add
 * it to a parent and pass the root to bind. bind requires a Toolbar with id myToolbar among the
 * root's children and casts the root to RelativeLayout. The Toolbar is checked but not stored, so
 * only the root is held.
 */
package com.nortenix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.weldania.core.R;

public final class ToolbarBaseBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    public ToolbarBaseBinding(RelativeLayout relativeLayout, Toolbar toolbar) {
        this.rootView = relativeLayout;
    }

    public static ToolbarBaseBinding bind(View view) {
        // Among the children, as the binding generator looks: the include may give the root the same id.
        Toolbar toolbar = ViewBindings.findChildViewById(view, R.id.myToolbar);
        if (toolbar != null) {
            return new ToolbarBaseBinding((RelativeLayout) view, toolbar);
        }
        // Resolves the id to its full resource name, so the exception message names the missing
        // view.
        String resourceName = view.getResources().getResourceName(R.id.myToolbar);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBaseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false still lets parent supply layout params. Adding the view separately means
        // bind always receives the layout's own root rather than the parent. attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.toolbar_base, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
