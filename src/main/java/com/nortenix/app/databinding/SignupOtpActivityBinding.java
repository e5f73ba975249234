/*
 * Binds the signup_otp_activity layout under a LinearLayout root with a heading TextView and an
 * included toolbar. bind requires both ids and wraps the toolbar view with
 * ToolbarBaseBinding.bind. Only the root and headingText are kept as fields; a missing id stops
 * binding with a NullPointerException naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class SignupOtpActivityBinding implements ViewBinding {
  public final TextView headingText;

  public final LinearLayout rootView;

  /**
   * The toolbar argument has no matching field; only rootView and headingText are stored.
   */
  public SignupOtpActivityBinding(LinearLayout rootView, TextView headingText, ToolbarBaseBinding toolbar) {
    this.rootView = rootView;
    this.headingText = headingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupOtpActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupOtpActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.signup_otp_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupOtpActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // headingText is checked before toolbar, so with both missing only headingText is reported.
      id = R.id.headingText;
      TextView headingText = rootView.findViewById(id);
      if (headingText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigned to View, so only presence is checked here; the toolbar's own children are left to
      // ToolbarBaseBinding.bind.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_toolbar = ToolbarBaseBinding.bind(toolbar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new SignupOtpActivityBinding((LinearLayout) rootView, headingText, binding_toolbar);
    }
    // Reached only by a break, with id holding the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
