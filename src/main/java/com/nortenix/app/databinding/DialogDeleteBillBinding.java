package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * btnCancel is a TextView, not a Button, so only TextView methods apply to it. btnDelete is a
 * Button.
 */
public final class DialogDeleteBillBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDelete;

  public DialogDeleteBillBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView btnCancel, @NonNull ImageView ivClose, @NonNull Button btnDelete,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
  }
}
