/*
 * Binds the delete-bill dialog: a RelativeLayout root with an icon, a cancel TextView, a close
 * ImageView, a delete Button, a message and a title. inflate loads R.layout.dialog_delete_bill.
 * bind requires all six IDs and keeps btnCancel and btnDelete.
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

public final class DialogDeleteBillBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * btnCancel is a TextView in this layout, not a Button or ImageView, so only TextView methods
   * are available through it.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDelete;

  /**
   * Parameter order follows bind, with ivClose between btnCancel and btnDelete; ivClose is not
   * stored.
   */
  public DialogDeleteBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView btnCancel, @NonNull ImageView ivClose, @NonNull Button btnDelete,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; a true attachToParent then adds the root and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_delete_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBillBinding bind(@NonNull View rootView) {
    int id;
    // Any absent view breaks out of this block to the error path below.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // ivClose must exist for binding to succeed, though no field keeps it.
      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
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

      // Requires a RelativeLayout root; ClassCastException otherwise.
      return new DialogDeleteBillBinding((RelativeLayout) rootView, icon, btnCancel, ivClose,
          btnDelete, textViewMessage, tvTitle);
    }
    // Example: icon and btnCancel present but ivClose absent stops at the third check and names
    // R.id.ivClose's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
