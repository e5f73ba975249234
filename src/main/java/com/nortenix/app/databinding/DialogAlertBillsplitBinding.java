package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogAlertBillsplitBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ballonId;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnSetMpin;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * ballonId and btnCancel are both ImageView, and tvDescription and tvTitle are both TextView.
   * Keep this order, since swapped arguments compile and bind the wrong views.
   */
  public DialogAlertBillsplitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ballonId,
      @NonNull ImageView btnCancel, @NonNull Button btnSetMpin, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ballonId = ballonId;
    this.btnCancel = btnCancel;
    this.btnSetMpin = btnSetMpin;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
