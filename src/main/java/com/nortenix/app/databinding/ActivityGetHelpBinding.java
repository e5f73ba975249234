/*
 * Binds the activity_get_help layout around a LinearLayout root and requires one child, the
 * myToolbar view, which it wraps in ToolbarBaseBinding. A missing myToolbar produces a
 * NullPointerException naming that id, and a root of another type fails the cast.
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

public final class ActivityGetHelpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityGetHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding myToolbar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the branch below and keeps the returned view equal to the
    // layout root.
    View root = inflater.inflate(R.layout.activity_get_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myToolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      // Reached only when the toolbar view exists.
      return new ActivityGetHelpBinding((LinearLayout) rootView, binding_myToolbar);
    }
    // Since myToolbar is the only lookup, the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
