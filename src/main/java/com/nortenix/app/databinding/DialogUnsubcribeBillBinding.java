package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the root and the two actions of the unsubscribe dialog; the references cannot be
 * reassigned.
 */
public final class DialogUnsubcribeBillBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is a TextView rather than a Button; it can still take a click listener because every View
   * accepts one.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnYes;

  public DialogUnsubcribeBillBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnCancel, @NonNull ImageView btnImgYes,
      @NonNull Button btnYes, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnYes = btnYes;
  }
}
