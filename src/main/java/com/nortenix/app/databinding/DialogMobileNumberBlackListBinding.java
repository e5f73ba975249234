package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogMobileNumberBlackListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnGetHelp;

  @NonNull
  public final TextView textViewMessage;

  /**
   * icon and btnCancel are both ImageView, and textViewMessage and tvTitle are both TextView. A
   * swap compiles and makes textViewMessage hold the title view.
   */
  public DialogMobileNumberBlackListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView btnCancel, @NonNull Button btnGetHelp,
      @NonNull TextView textViewMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetHelp = btnGetHelp;
    this.textViewMessage = textViewMessage;
  }
}
