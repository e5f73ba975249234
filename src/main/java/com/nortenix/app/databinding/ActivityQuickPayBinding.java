/*
 * Binds the activity_quick_pay layout: a ConstraintLayout root with one required myAppBar child
 * wrapped in ToolbarBaseBinding. A missing myAppBar raises a NullPointerException naming it, and a
 * root of another class fails the cast in bind.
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
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityQuickPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityQuickPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding myAppBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuickPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params are generated for the root until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuickPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached so bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_quick_pay, parent, false);
    if (attachToParent) {
      // With attachToParent true, the parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuickPayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      return new ActivityQuickPayBinding((ConstraintLayout) rootView, binding_myAppBar);
    }
    // myAppBar is the only lookup, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
