/*
 * Binds the customer-support dialog: a LinearLayout root with three ImageViews (btnCallHelpline,
 * btnCancel, btnChatNow) and a title TextView. inflate loads R.layout.dialog_customer_support.
 * bind checks four IDs and keeps the three ImageViews.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class DialogCustomerSupportBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCallHelpline;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnChatNow;

  /**
   * tvTitle is accepted but not stored; the three ImageViews are.
   */
  public DialogCustomerSupportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCallHelpline, @NonNull ImageView btnCancel,
      @NonNull ImageView btnChatNow, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCallHelpline = btnCallHelpline;
    this.btnCancel = btnCancel;
    this.btnChatNow = btnChatNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; attachToParent true triggers addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_customer_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerSupportBinding bind(@NonNull View rootView) {
    // Set before each search, so a break leaves the failing ID for the error message.
    int id;
    missingId: {
      // Lookup order is btnCallHelpline, btnCancel, btnChatNow, tvTitle; the first absent one is
      // the one reported.
      id = R.id.btnCallHelpline;
      ImageView btnCallHelpline = rootView.findViewById(id);
      if (btnCallHelpline == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnChatNow;
      ImageView btnChatNow = rootView.findViewById(id);
      if (btnChatNow == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root or throws ClassCastException.
      return new DialogCustomerSupportBinding((LinearLayout) rootView, btnCallHelpline, btnCancel,
          btnChatNow, tvTitle);
    }
    // Example: with btnChatNow absent, id equals R.id.btnChatNow and getResourceName supplies its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
