/*
 * Binds the fragment_otp layout, a LinearLayout root with one required TextView,
 * txtOTPDescription; inflate always leads to bind, which throws NullPointerException naming
 * txtOTPDescription if it is absent.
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

public final class FragmentOtpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtOTPDescription;

  public FragmentOtpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtOTPDescription) {
    this.rootView = rootView;
    this.txtOTPDescription = txtOTPDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no LayoutParams from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root, not parent, because attachToRoot is false; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.fragment_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtOTPDescription;
      TextView txtOTPDescription = rootView.findViewById(id);
      if (txtOTPDescription == null) {
        break missingId;
      }

      // Casting to LinearLayout assumes the layout's root type; another root type throws
      // ClassCastException.
      return new FragmentOtpBinding((LinearLayout) rootView, txtOTPDescription);
    }
    // With a single lookup, id here is always R.id.txtOTPDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
