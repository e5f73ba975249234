/*
 * Binds the activity_enable_wallet_success layout: a RelativeLayout root with one required
 * AppCompatButton under the btnDone id. bind throws a NullPointerException naming btnDone if it is
 * absent, and ClassCastException if the root or the button has another class.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ActivityEnableWalletSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  public ActivityEnableWalletSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnableWalletSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds getRoot to the window or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnableWalletSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached so bind receives the layout root itself.
    View root = inflater.inflate(R.layout.activity_enable_wallet_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnableWalletSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnDone;
      AppCompatButton btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      return new ActivityEnableWalletSuccessBinding((RelativeLayout) rootView, btnDone);
    }
    // Only a missing btnDone leads here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
