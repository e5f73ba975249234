/*
 * Binds the fragment_otpin_version2 layout to a SharpPinView and a TextView kept as fields; bind
 * also requires a CheckBox with id trustedFriendBtn, which the constructor does not keep. The
 * three ids are resolved in order and the first missing one is named in a NullPointerException.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentOtpinVersion2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The view with id otpPinView must be a SharpPinView or subclass, else the implicit cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SharpPinView otpPinView;

  @NonNull
  public final TextView resendOTP;

  public FragmentOtpinVersion2Binding(@NonNull LinearLayout rootView,
      @NonNull SharpPinView otpPinView, @NonNull TextView resendOTP,
      @NonNull CheckBox trustedFriendBtn) {
    this.rootView = rootView;
    this.otpPinView = otpPinView;
    this.resendOTP = resendOTP;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpinVersion2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpinVersion2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the LinearLayout root itself so bind can cast it.
    View root = inflater.inflate(R.layout.fragment_otpin_version2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpinVersion2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.otpPinView;
      SharpPinView otpPinView = rootView.findViewById(id);
      if (otpPinView == null) {
        break missingId;
      }

      id = R.id.resendOTP;
      TextView resendOTP = rootView.findViewById(id);
      if (resendOTP == null) {
        break missingId;
      }

      // trustedFriendBtn is required here though no field exposes it; callers needing it must find
      // it through getRoot().
      id = R.id.trustedFriendBtn;
      CheckBox trustedFriendBtn = rootView.findViewById(id);
      if (trustedFriendBtn == null) {
        break missingId;
      }

      return new FragmentOtpinVersion2Binding((LinearLayout) rootView, otpPinView, resendOTP,
          trustedFriendBtn);
    }
    // id holds whichever of the three lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
