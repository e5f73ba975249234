package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogLinkBankAccountBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnNo;

  @NonNull
  public final Button buttonAccept;

  @NonNull
  public final Button buttonHelpline;

  @NonNull
  public final TextView dialogContent;

  /**
   * buttonAccept and buttonHelpline are both Button, and dialogContent and tvTitle are both
   * TextView. Swapping either pair compiles yet makes buttonAccept reference the helpline view.
   */
  public DialogLinkBankAccountBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnNo,
      @NonNull Button buttonAccept, @NonNull Button buttonHelpline, @NonNull TextView dialogContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.buttonAccept = buttonAccept;
    this.buttonHelpline = buttonHelpline;
    this.dialogContent = dialogContent;
  }
}
