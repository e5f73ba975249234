/*
 * Binds the activity_dispute_details layout, whose root is a LinearLayout returned by getRoot.
 * bind needs a view with the myAppBar id, wrapped in ToolbarBaseBinding, and a LinearLayout with
 * the root id. The first one missing raises a NullPointerException carrying its resource name.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityDisputeDetailsBinding implements ViewBinding {
  /**
   * getRoot returns this view, the one passed to bind; the child found under the root id comes
   * from a separate lookup.
   */
  @NonNull
  public final LinearLayout rootView_;

  public ActivityDisputeDetailsBinding(@NonNull LinearLayout rootView_,
      @NonNull ToolbarBaseBinding myToolbar, @NonNull LinearLayout root) {
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisputeDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dispute_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisputeDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The toolbar is found by the myAppBar id even though the local and the constructor
      // parameter are named myToolbar.
      id = R.id.myAppBar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      return new ActivityDisputeDetailsBinding((LinearLayout) rootView, binding_myToolbar, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
