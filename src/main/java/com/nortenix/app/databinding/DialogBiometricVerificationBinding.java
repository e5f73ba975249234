/*
 * Binds the biometric verification dialog: a LinearLayout root holding an icon, cancel and
 * set-MPIN Buttons, and a title. inflate loads R.layout.dialog_biometric_verification. bind checks
 * four IDs and keeps only the two buttons as fields.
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

public final class DialogBiometricVerificationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A Button in this layout, where several other dialog bindings here type btnCancel as an
   * ImageView.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSetMPIN;

  /**
   * icon and tvTitle are accepted but not stored.
   */
  public DialogBiometricVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnCancel, @NonNull Button btnSetMPIN,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetMPIN = btnSetMPIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBiometricVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; a true attachToParent then calls addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_biometric_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBiometricVerificationBinding bind(@NonNull View rootView) {
    // Holds the ID under test, which the error path reads after a break.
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

      id = R.id.btnSetMPIN;
      Button btnSetMPIN = rootView.findViewById(id);
      if (btnSetMPIN == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a RelativeLayout root, as several other dialogs
      // use, would throw ClassCastException.
      return new DialogBiometricVerificationBinding((LinearLayout) rootView, icon, btnCancel,
          btnSetMPIN, tvTitle);
    }
    // Example: icon found but btnCancel absent reports R.id.btnCancel's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
