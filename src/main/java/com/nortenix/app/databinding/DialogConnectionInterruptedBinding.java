package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogConnectionInterruptedBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnOk;

  /**
   * icon and btnCancel share the ImageView type, so the compiler cannot catch them being passed in
   * the wrong order.
   */
  public DialogConnectionInterruptedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView btnCancel, @NonNull Button btnOk,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
  }
}
