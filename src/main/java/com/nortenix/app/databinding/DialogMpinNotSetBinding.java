package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogMpinNotSetBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSetMpin;

  /**
   * icon precedes btnCancel with the same ImageView type, so only argument order decides which
   * view the cancel field holds.
   */
  public DialogMpinNotSetBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnSetMpin, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetMpin = btnSetMpin;
  }
}
