package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogQuickPayConnectionInterruptedBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Unlike DialogConnectionInterruptedBinding, this binding has no cancel view. btnOk is the only
   * control it exposes.
   */
  public DialogQuickPayConnectionInterruptedBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnOk, @NonNull TextView textViewMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
  }
}
