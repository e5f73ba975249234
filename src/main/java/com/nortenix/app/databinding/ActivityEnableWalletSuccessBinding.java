package com.nortenix.app.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

/**
 * Stores both arguments. btnDone is an AppCompatButton, which extends Button.
 */
public final class ActivityEnableWalletSuccessBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnDone;

  public ActivityEnableWalletSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
  }
}
