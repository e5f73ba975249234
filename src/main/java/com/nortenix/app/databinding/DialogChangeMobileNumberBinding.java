/*
 * Binds the change-mobile-number dialog: a LinearLayout root with an OK Button, an icon, a
 * message, a title, txtAccountNumber and txtIBAN. inflate loads
 * R.layout.dialog_change_mobile_number. bind checks six IDs in order and keeps btnOk,
 * txtAccountNumber and txtIBAN.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogChangeMobileNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * txtAccountNumber and txtIBAN are the only TextViews kept, so they are the only texts this
   * object lets callers change.
   */
  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtIBAN;

  /**
   * Parameters follow bind's lookup order, with btnOk first; icon, textViewMessage and tvTitle are
   * not stored.
   */
  public DialogChangeMobileNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView icon, @NonNull TextView textViewMessage, @NonNull TextView tvTitle,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtIBAN) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtAccountNumber = txtAccountNumber;
    this.txtIBAN = txtIBAN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is a separate addView that fails on a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_change_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks here to the error path; success reaches the constructor call.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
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

      id = R.id.txtAccountNumber;
      TextView txtAccountNumber = rootView.findViewById(id);
      if (txtAccountNumber == null) {
        break missingId;
      }

      id = R.id.txtIBAN;
      TextView txtIBAN = rootView.findViewById(id);
      if (txtIBAN == null) {
        break missingId;
      }

      // Requires a LinearLayout root; ClassCastException otherwise.
      return new DialogChangeMobileNumberBinding((LinearLayout) rootView, btnOk, icon,
          textViewMessage, tvTitle, txtAccountNumber, txtIBAN);
    }
    // Example: with txtIBAN, the last lookup, absent, id equals R.id.txtIBAN and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
