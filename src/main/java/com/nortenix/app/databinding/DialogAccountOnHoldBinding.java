/*
 * Binds the on-hold dialog, a RelativeLayout holding an icon, a cancel ImageView, an update-info
 * Button, a message and a title. inflate loads R.layout.dialog_account_on_hold. bind checks each
 * of the five IDs in turn before creating the binding.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Only btnCancel and btnUpdateInfo are kept besides the root; the icon, message and title are not
 * reachable through this object.
 */
public final class DialogAccountOnHoldBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnUpdateInfo;

  public DialogAccountOnHoldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnUpdateInfo,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdateInfo = btnUpdateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountOnHoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountOnHoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by a separate addView after inflation, which throws on a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_account_on_hold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountOnHoldBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block; only full success reaches the return.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Typed as Button, unlike btnCancel, which is an ImageView.
      id = R.id.btnUpdateInfo;
      Button btnUpdateInfo = rootView.findViewById(id);
      if (btnUpdateInfo == null) {
        break missingId;
      }

      id = R.id.textViewMessage;
      TextView textViewMessage = rootView.findViewById(id);
      if (textViewMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another type throws ClassCastException.
      return new DialogAccountOnHoldBinding((RelativeLayout) rootView, icon, btnCancel,
          btnUpdateInfo, textViewMessage, tvTitle);
    }
    // getResourceName turns the failing id into its full name; for example, an absent
    // textViewMessage produces a message naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
