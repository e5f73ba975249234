package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentRegisterOtpVerificationBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final CheckBox checkBoxIsTrusted;

  @NonNull
  public final TextView tvNote;

  /**
   * tvCvvNote is accepted but not kept, so tvNote is the only note view exposed.
   */
  public FragmentRegisterOtpVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull CheckBox checkBoxIsTrusted, @NonNull TextView tvNote,
      @NonNull TextView tvCvvNote) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.checkBoxIsTrusted = checkBoxIsTrusted;
    this.tvNote = tvNote;
  }
}
