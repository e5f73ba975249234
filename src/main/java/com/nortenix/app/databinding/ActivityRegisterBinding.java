/*
 * Binds the activity_register layout around a LinearLayout root. It exposes lytToolbar and
 * requires a myAppBar view, which it wraps in ToolbarBaseRegisterBinding. bind checks lytToolbar
 * before myAppBar and throws a NullPointerException naming the first one absent.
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
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytToolbar;

  /**
   * rootView and lytToolbar are both LinearLayout, so swapping them in bind's call compiles and
   * makes getRoot return the toolbar container.
   */
  public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytToolbar,
      @NonNull ToolbarBaseRegisterBinding myAppBar) {
    this.rootView = rootView;
    this.lytToolbar = lytToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the inflated root for the cast in bind.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytToolbar;
      LinearLayout lytToolbar = rootView.findViewById(id);
      if (lytToolbar == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      // Uses the register variant of the toolbar binding, created only after the null check.
      ToolbarBaseRegisterBinding binding_myAppBar = ToolbarBaseRegisterBinding.bind(myAppBar);

      return new ActivityRegisterBinding((LinearLayout) rootView, lytToolbar, binding_myAppBar);
    }
    // For example, a layout lacking lytToolbar fails before myAppBar is looked up, and the message
    // names lytToolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
