/*
 * Binds the link-bank-account dialog: a LinearLayout root with a btnNo ImageView, buttonAccept and
 * buttonHelpline Buttons, a dialogContent TextView and a title. inflate loads
 * R.layout.dialog_link_bank_account. bind checks five IDs and keeps all of them except tvTitle.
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

public final class DialogLinkBankAccountBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * An ImageView despite the btn prefix; bind casts to ImageView, so the view in the layout must
   * be one.
   */
  @NonNull
  public final ImageView btnNo;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonHelpline;

  @NonNull
  public final TextView dialogContent;

  /**
   * Parameters follow bind's lookup order; tvTitle is the only one not stored.
   */
  public DialogLinkBankAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNo,
      @NonNull Button buttonAccept, @NonNull Button buttonHelpline, @NonNull TextView dialogContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.buttonAccept = buttonAccept;
    this.buttonHelpline = buttonHelpline;
    this.dialogContent = dialogContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLinkBankAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkBankAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation; a true attachToParent then adds the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_link_bank_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkBankAccountBinding bind(@NonNull View rootView) {
    // Set before each search, so a break leaves the failing ID for the message.
    int id;
    missingId: {
      id = R.id.btnNo;
      ImageView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.buttonAccept;
      Button buttonAccept = rootView.findViewById(id);
      if (buttonAccept == null) {
        break missingId;
      }

      id = R.id.buttonHelpline;
      Button buttonHelpline = rootView.findViewById(id);
      if (buttonHelpline == null) {
        break missingId;
      }

      id = R.id.dialogContent;
      TextView dialogContent = rootView.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // tvTitle is still required here though no field keeps it; its absence fails binding.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a LinearLayout root; ClassCastException otherwise.
      return new DialogLinkBankAccountBinding((LinearLayout) rootView, btnNo, buttonAccept,
          buttonHelpline, dialogContent, tvTitle);
    }
    // Example: btnNo, buttonAccept and buttonHelpline present but dialogContent absent puts
    // R.id.dialogContent's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
