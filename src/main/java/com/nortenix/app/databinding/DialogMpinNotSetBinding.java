/*
 * Binds the MPIN-not-set dialog: a RelativeLayout root with an icon, a cancel ImageView, a
 * set-MPIN Button, a description and a title. inflate loads R.layout.dialog_mpin_not_set. bind
 * checks the five IDs and keeps only btnCancel and btnSetMpin.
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

public final class DialogMpinNotSetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSetMpin;

  /**
   * icon, tvDescription and tvTitle are accepted in lookup order but not stored.
   */
  public DialogMpinNotSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnSetMpin, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetMpin = btnSetMpin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMpinNotSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMpinNotSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mpin_not_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMpinNotSetBinding bind(@NonNull View rootView) {
    // Holds the ID under test and is reassigned before each findViewById.
    int id;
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

      id = R.id.btnSetMpin;
      Button btnSetMpin = rootView.findViewById(id);
      if (btnSetMpin == null) {
        break missingId;
      }

      // tvDescription and tvTitle must exist for binding to succeed, though neither is kept.
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a RelativeLayout root or throws ClassCastException.
      return new DialogMpinNotSetBinding((RelativeLayout) rootView, icon, btnCancel, btnSetMpin,
          tvDescription, tvTitle);
    }
    // Example: with btnSetMpin absent, icon and btnCancel pass, id is R.id.btnSetMpin, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
