package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogAccountUnderReviewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * This dialog takes no icon argument, so btnCancel is the first view after rootView.
   * tvDescription precedes tvTitle, and both are TextView.
   */
  public DialogAccountUnderReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnCancel, @NonNull Button buttonOk, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.buttonOk = buttonOk;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
