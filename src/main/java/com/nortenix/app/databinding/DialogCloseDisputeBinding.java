package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogCloseDisputeBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnYes;

  /**
   * btnCancel and btnYes are both Button. Swapping them compiles and turns the cancel field into
   * the confirm button.
   */
  public DialogCloseDisputeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull Button btnCancel, @NonNull Button btnYes, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }
}
