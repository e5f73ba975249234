/*
 * Binds the quick-pay connection-interrupted dialog: a LinearLayout root with an icon, an OK
 * Button, a message and a title. inflate loads R.layout.dialog_quick_pay_connection_interrupted.
 * bind checks four IDs and keeps only btnOk besides the root.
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

public final class DialogQuickPayConnectionInterruptedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child view this object exposes.
   */
  @NonNull
  public final Button btnOk;

  /**
   * icon, textViewMessage and tvTitle are accepted but not stored.
   */
  public DialogQuickPayConnectionInterruptedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnOk, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuickPayConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuickPayConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; a true attachToParent adds the root afterwards and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_quick_pay_connection_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuickPayConnectionInterruptedBinding bind(@NonNull View rootView) {
    int id;
    // A null from any findViewById breaks out of this block to the throw below.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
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

      // Requires a LinearLayout root, unlike the RelativeLayout root of the other
      // connection-interrupted dialog, or throws ClassCastException.
      return new DialogQuickPayConnectionInterruptedBinding((LinearLayout) rootView, icon, btnOk,
          textViewMessage, tvTitle);
    }
    // Example: with tvTitle absent, the last check fails, id is R.id.tvTitle, and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
