package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogAccountLockedBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final Button btnGetHelp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  /**
   * icon comes before btnCancel (both ImageView), and tvDescription comes before tvTitle (both
   * TextView). A swapped call compiles but mixes up which text each field shows.
   */
  public DialogAccountLockedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView btnCancel, @NonNull Button btnGetHelp, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetHelp = btnGetHelp;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }
}
