/*
 * Binds the bill-split alert dialog: a RelativeLayout with an ImageView under the ID ballonId, a
 * cancel ImageView, the btnSetMpin Button, a description and a title. inflate loads
 * R.layout.dialog_alert_billsplit. bind requires all five IDs, and every view it finds is kept as
 * a field.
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

public final class DialogAlertBillsplitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * An ImageView found by the ID ballonId; the name is used as it stands in the layout.
   */
  @NonNull
  public final ImageView ballonId;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSetMpin;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores all five views, in the same order bind found them.
   */
  public DialogAlertBillsplitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ballonId,
      @NonNull ImageView btnCancel, @NonNull Button btnSetMpin, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ballonId = ballonId;
    this.btnCancel = btnCancel;
    this.btnSetMpin = btnSetMpin;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertBillsplitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertBillsplitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; a separate addView attaches the root when requested
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_alert_billsplit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertBillsplitBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break skips the constructor and goes to the error path.
    missingId: {
      id = R.id.ballonId;
      ImageView ballonId = rootView.findViewById(id);
      if (ballonId == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // Typed Button, whereas ballonId and btnCancel are ImageViews; each assignment casts the
      // generic findViewById result.
      id = R.id.btnSetMpin;
      Button btnSetMpin = rootView.findViewById(id);
      if (btnSetMpin == null) {
        break missingId;
      }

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
      return new DialogAlertBillsplitBinding((RelativeLayout) rootView, ballonId, btnCancel,
          btnSetMpin, tvDescription, tvTitle);
    }
    // Example: with ballonId absent, the very first check fails and the message names
    // R.id.ballonId's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
