package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogEnablePaymentNotEnabledBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnEnablePayments;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * icon comes before btnCancel (both ImageView), and tvDescription comes before tvTitle (both
   * TextView). Argument order is the only thing tying each field to its view.
   */
  public DialogEnablePaymentNotEnabledBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull ImageView btnCancel, @NonNull Button btnEnablePayments,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnablePayments = btnEnablePayments;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
