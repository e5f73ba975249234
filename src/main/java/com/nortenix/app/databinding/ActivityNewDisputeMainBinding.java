/*
 * Binds the activity_new_dispute_main layout, whose ConstraintLayout root is kept in rootView_.
 * bind needs the myAppBar view, wrapped in ToolbarBaseBinding, and a ConstraintLayout with the
 * root id. The first one missing raises a NullPointerException naming it.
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

public final class ActivityNewDisputeMainBinding implements ViewBinding {
  /**
   * getRoot returns this field, the view bind was given; the ConstraintLayout found under the root
   * id comes from a separate lookup.
   */
  @NonNull
  public final ConstraintLayout rootView_;

  public ActivityNewDisputeMainBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ToolbarBaseBinding myToolbar, @NonNull ConstraintLayout root) {
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityNewDisputeMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewDisputeMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_dispute_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewDisputeMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is located by the myAppBar id and carried as myToolbar.
      id = R.id.myAppBar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The cast to ConstraintLayout applies to the view passed to bind, not to the child with the
      // root id.
      return new ActivityNewDisputeMainBinding((ConstraintLayout) rootView, binding_myToolbar,
          root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
