/*
 * Binds the activity_enable_payment_additional_details layout around a LinearLayout root. bind
 * first looks up baseToolbar and wraps it in ToolbarBaseRegisterBinding, then requires the
 * fhnEnablePaymentsDetails FragmentContainerView. A missing id stops the lookup with a
 * NullPointerException naming it, and a root of another type fails the cast.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

public final class ActivityEnablePaymentAdditionalDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityEnablePaymentAdditionalDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseRegisterBinding baseToolbar,
      @NonNull FragmentContainerView fhnEnablePaymentsDetails) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnablePaymentAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout params are not generated until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnablePaymentAdditionalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate hands back the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_enable_payment_additional_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnablePaymentAdditionalDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out skips the constructor and leaves id at the failing lookup.
    missingId: {
      id = R.id.baseToolbar;
      View baseToolbar = rootView.findViewById(id);
      if (baseToolbar == null) {
        break missingId;
      }
      ToolbarBaseRegisterBinding binding_baseToolbar = ToolbarBaseRegisterBinding.bind(baseToolbar);

      id = R.id.fhnEnablePaymentsDetails;
      FragmentContainerView fhnEnablePaymentsDetails = rootView.findViewById(id);
      if (fhnEnablePaymentsDetails == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: root, toolbar binding, container.
      return new ActivityEnablePaymentAdditionalDetailsBinding((LinearLayout) rootView,
          binding_baseToolbar, fhnEnablePaymentsDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
