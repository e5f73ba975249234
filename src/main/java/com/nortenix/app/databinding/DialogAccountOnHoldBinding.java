package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogAccountOnHoldBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnUpdateInfo;

  /**
   * icon precedes btnCancel and both are ImageView, so argument order alone decides which one the
   * cancel field references.
   */
  public DialogAccountOnHoldBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnUpdateInfo,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpdateInfo = btnUpdateInfo;
  }
}
