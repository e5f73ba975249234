package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogIncorrectSecurityQuestionsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNotNow;

  @NonNull
  public final Button btnPrimaryAction;

  @NonNull
  public final Button btnSecondaryAction;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tvAttemptsCount;

  /**
   * btnNotNow, btnPrimaryAction and btnSecondaryAction are three Buttons in a row. dialogTitle,
   * tvAttemptsCount and textViewMessage are three TextViews in a row. A swapped call compiles and
   * could put the attempts count in the title.
   */
  public DialogIncorrectSecurityQuestionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnNotNow, @NonNull Button btnPrimaryAction,
      @NonNull Button btnSecondaryAction, @NonNull TextView dialogTitle,
      @NonNull TextView tvAttemptsCount, @NonNull TextView textViewMessage) {
    this.rootView = rootView;
    this.btnNotNow = btnNotNow;
    this.btnPrimaryAction = btnPrimaryAction;
    this.btnSecondaryAction = btnSecondaryAction;
    this.dialogTitle = dialogTitle;
    this.tvAttemptsCount = tvAttemptsCount;
  }
}
