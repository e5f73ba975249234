/*
 * Wraps the top-up screen layout, whose root is a ConstraintLayout, for code that needs only that
 * root. inflate loads R.layout.activity_top_up_main, and bind confirms that the toolbar and the
 * topup_main_nav_host container exist before constructing. It throws on the first one that is
 * absent.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityTopUpMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps just the root; the toolbar binding and the fragment container are accepted but not
   * stored.
   */
  public ActivityTopUpMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding toolbar, @NonNull FragmentContainerView fragmentView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root manually keeps parent-based layout params in both
    // cases; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_top_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopUpMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      // The ID searched is topup_main_nav_host, though the local variable and the constructor
      // parameter are named fragmentView.
      id = R.id.topup_main_nav_host;
      FragmentContainerView fragmentView = rootView.findViewById(id);
      if (fragmentView == null) {
        break missingId;
      }

      return new ActivityTopUpMainBinding((ConstraintLayout) rootView, binding_toolbar,
          fragmentView);
    }
    // id holds whichever lookup failed; the toolbar is tried first, so a layout lacking both views
    // reports R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
