/*
 * Binds the connection-interrupted dialog: a RelativeLayout root with an icon, a cancel ImageView,
 * an OK Button, a message and a title. inflate loads R.layout.dialog_connection_interrupted. bind
 * checks each ID in turn and keeps btnCancel and btnOk.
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
 * Only the two controls are reachable from this object besides the root.
 */
public final class DialogConnectionInterruptedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * Parameters follow bind's lookup order, with icon first.
   */
  public DialogConnectionInterruptedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView btnCancel, @NonNull Button btnOk,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectionInterruptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachToParent true adds the root afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_connection_interrupted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConnectionInterruptedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block on a null lookup skips construction and reaches the throw below.
    missingId: {
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      // Declared as ImageView; a view of another class under this ID throws ClassCastException at
      // this assignment.
      ImageView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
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

      // Requires a RelativeLayout root; otherwise ClassCastException.
      return new DialogConnectionInterruptedBinding((RelativeLayout) rootView, icon, btnCancel,
          btnOk, textViewMessage, tvTitle);
    }
    // Example: icon, btnCancel and btnOk present but textViewMessage absent gives a message naming
    // R.id.textViewMessage's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
