/*
 * Binds the layout_get_help_customer_support layout under a LinearLayout root. bind checks seven
 * children in order and throws a NullPointerException naming the first one missing. On success,
 * btnCallHelpline and linearLayout3 become fields alongside the private root, and the other five
 * children serve only as presence checks.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutGetHelpCustomerSupportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final Button btnCallHelpline;

  /**
   * A TextView despite the id; bind assigns the found view to TextView, so the layout must declare
   * a TextView or subclass here.
   */
  public final TextView linearLayout3;

  /**
   * Stores only rootLayout, btnCallHelpline and linearLayout3 from the eight arguments, and checks
   * none of them.
   */
  public LayoutGetHelpCustomerSupportBinding(LinearLayout rootLayout, Button btnCallHelpline, LinearLayout contentLayout, TextView firstText, TextView linearLayout3, TextView secondText, TextView thirdText, TextView fourthText) {
    this.rootView = rootLayout;
    this.btnCallHelpline = btnCallHelpline;
    this.linearLayout3 = linearLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGetHelpCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGetHelpCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root comes back for bind; addView follows only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_get_help_customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGetHelpCustomerSupportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks follow this order: with contentLayout and fourthText both missing, only
      // contentLayout is reported.
      id = R.id.btnCallHelpline;
      Button btnCallHelpline = rootView.findViewById(id);
      if (btnCallHelpline == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = rootView.findViewById(id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      TextView linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = rootView.findViewById(id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.thirdText;
      TextView thirdText = rootView.findViewById(id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = rootView.findViewById(id);
      if (fourthText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutGetHelpCustomerSupportBinding((LinearLayout) rootView, btnCallHelpline,
          contentLayout, firstText, linearLayout3, secondText, thirdText, fourthText);
    }
    // Resolves the failing id's resource name for the message; this runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
