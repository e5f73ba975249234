package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogAccountBlockedBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnGetHelp;

  /**
   * icon and btnCancel are both ImageView and come first. Swapping them compiles and makes the
   * cancel field point at the icon.
   */
  public DialogAccountBlockedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnGetHelp, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetHelp = btnGetHelp;
  }
}
