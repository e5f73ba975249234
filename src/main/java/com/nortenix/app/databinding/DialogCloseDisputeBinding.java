/*
 * Binds the close-dispute dialog: a RelativeLayout with an icon, cancel and yes Buttons, a message
 * and a title. inflate loads R.layout.dialog_close_dispute. bind requires all five IDs and exposes
 * only the two buttons.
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

public final class DialogCloseDisputeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * A Button here, where several other dialogs type btnCancel as an ImageView.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  /**
   * icon, textViewMessage and tvTitle are taken in lookup order but not stored.
   */
  public DialogCloseDisputeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull Button btnCancel, @NonNull Button btnYes, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCloseDisputeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCloseDisputeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true the root is added afterwards, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_close_dispute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCloseDisputeBinding bind(@NonNull View rootView) {
    // Reassigned before each search, so a break leaves the failing ID here.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = rootView.findViewById(id);
      if (btnYes == null) {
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

      // Requires a RelativeLayout root; another root type throws ClassCastException.
      return new DialogCloseDisputeBinding((RelativeLayout) rootView, icon, btnCancel, btnYes,
          textViewMessage, tvTitle);
    }
    // Example: icon absent fails the first check, so the message names R.id.icon's resource even
    // if every other view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
