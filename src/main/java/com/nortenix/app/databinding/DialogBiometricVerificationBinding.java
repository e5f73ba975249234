package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogBiometricVerificationBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSetMPIN;

  /**
   * btnCancel and btnSetMPIN are both Button, so their order alone decides which field gets the
   * cancel view.
   */
  public DialogBiometricVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon, @NonNull Button btnCancel, @NonNull Button btnSetMPIN,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSetMPIN = btnSetMPIN;
  }
}
