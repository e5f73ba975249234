/*
 * Binds the account-blocked dialog layout: a RelativeLayout root with an icon, a cancel ImageView,
 * a help Button, a message and a title. inflate loads R.layout.dialog_account_blocked. bind checks
 * all five IDs and builds the object only if each one is found.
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
 * Exposes only btnCancel and btnGetHelp besides the root; icon, textViewMessage and tvTitle are
 * verified by bind but not kept.
 */
public final class DialogAccountBlockedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnGetHelp;

  public DialogAccountBlockedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnGetHelp, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetHelp = btnGetHelp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountBlockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; a true attachToParent then calls addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_account_blocked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountBlockedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below,
    // skipping the constructor.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      // Declared as ImageView, so the view with this ID must be an ImageView or a subclass;
      // otherwise the assignment throws ClassCastException.
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGetHelp;
      Button btnGetHelp = rootView.findViewById(id);
      if (btnGetHelp == null) {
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

      return new DialogAccountBlockedBinding((RelativeLayout) rootView, icon, btnCancel, btnGetHelp,
          textViewMessage, tvTitle);
    }
    // id holds the last ID tried. For example, a layout lacking tvTitle but holding the rest
    // yields a message naming R.id.tvTitle's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
