/*
 * Binds fragment_confirm_pin, which has a RelativeLayout root. bind requires btnNext,
 * forgotPinTextView, linearLayout, pinView and tvHeading, in that order, and throws
 * NullPointerException for the first one that is absent. The instance keeps only the root, btnNext
 * and the SharpPinView.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentConfirmPinBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SharpPinView pinView;

  /**
   * forgotPinTextView, linearLayout and tvHeading are required arguments with no field.
   */
  public FragmentConfirmPinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextView forgotPinTextView, @NonNull RelativeLayout linearLayout,
      @NonNull SharpPinView pinView, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pinView = pinView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_confirm_pin, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmPinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.forgotPinTextView;
      TextView forgotPinTextView = rootView.findViewById(id);
      if (forgotPinTextView == null) {
        break missingId;
      }

      // The view under the ID linearLayout is assigned to RelativeLayout, so the layout must
      // declare a RelativeLayout or a subclass there, or the assignment throws ClassCastException.
      id = R.id.linearLayout;
      RelativeLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The implicit cast requires the view under pinView to be a SharpPinView or a subclass.
      id = R.id.pinView;
      SharpPinView pinView = rootView.findViewById(id);
      if (pinView == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextView tvHeading = rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentConfirmPinBinding((RelativeLayout) rootView, btnNext, forgotPinTextView,
          linearLayout, pinView, tvHeading);
    }
    // For example, if only tvHeading is absent, every earlier lookup passes and the message ends
    // in id/tvHeading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
