/*
 * Binds the activity_ibft layout: a ConstraintLayout root with a required myToolbar child wrapped
 * in ToolbarBaseBinding. bind throws a NullPointerException naming myToolbar if it is absent, and
 * ClassCastException if the root has another type.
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

public final class ActivityIbftBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityIbftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding myToolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIbftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIbftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ibft, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when the flag is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIbftBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the null check jump straight to the exception with id already set.
    missingId: {
      id = R.id.myToolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      return new ActivityIbftBinding((ConstraintLayout) rootView, binding_myToolbar);
    }
    // Only the myToolbar lookup can lead here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
