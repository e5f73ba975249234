package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Binds the failed-verification dialog; each stored reference is non-null and fixed once
 * constructed.
 */
public final class DialogVerificationFailedBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is an ImageView, so it has no text of its own to set.
   */
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnContactSupport;

  public DialogVerificationFailedBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button btnContactSupport,
      @NonNull TextView tvButtonText, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContactSupport = btnContactSupport;
  }
}
