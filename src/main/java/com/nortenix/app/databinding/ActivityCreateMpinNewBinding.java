/*
 * Binds the activity_create_mpin_new layout. It covers a ConstraintLayout root, the lytToolbar
 * LinearLayout, the myAppBar view wrapped in ToolbarBaseRegisterBinding, and the nhfCreateMpin
 * FragmentContainerView. All three ids are required and checked in that order, and the first
 * missing one is named in a NullPointerException. The root and lytToolbar are exposed as fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

public final class ActivityCreateMpinNewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lytToolbar;

  /**
   * Arguments arrive positionally from bind in the order lytToolbar, toolbar binding,
   * nhfCreateMpin.
   */
  public ActivityCreateMpinNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lytToolbar, @NonNull ToolbarBaseRegisterBinding myAppBar,
      @NonNull FragmentContainerView nhfCreateMpin) {
    this.rootView = rootView;
    this.lytToolbar = lytToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMpinNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMpinNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_create_mpin_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateMpinNewBinding bind(@NonNull View rootView) {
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
      // This layout's toolbar is bound with ToolbarBaseRegisterBinding rather than
      // ToolbarBaseBinding.
      ToolbarBaseRegisterBinding binding_myAppBar = ToolbarBaseRegisterBinding.bind(myAppBar);

      id = R.id.nhfCreateMpin;
      // nhfCreateMpin must be a FragmentContainerView; another class under this id throws
      // ClassCastException on assignment.
      FragmentContainerView nhfCreateMpin = rootView.findViewById(id);
      if (nhfCreateMpin == null) {
        break missingId;
      }

      return new ActivityCreateMpinNewBinding((ConstraintLayout) rootView, lytToolbar,
          binding_myAppBar, nhfCreateMpin);
    }
    // Converts the id left by the break into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
