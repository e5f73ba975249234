package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the fingerprint success screen views. bankMoneyIcon and lytContainer are not stored.
 * lytContainer has the same type as rootView, so swapping the two still compiles.
 */
public final class ActivityFingerPrintsSuccessBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button buttonBackHome;

  @NonNull
  public final Button buttonCheckLimits;

  @NonNull
  public final Button buttonResetMpin;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  public ActivityFingerPrintsSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bankMoneyIcon, @NonNull Button buttonBackHome,
      @NonNull Button buttonCheckLimits, @NonNull Button buttonResetMpin,
      @NonNull ConstraintLayout lytContainer, @NonNull TextView messageTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.buttonBackHome = buttonBackHome;
    this.buttonCheckLimits = buttonCheckLimits;
    this.buttonResetMpin = buttonResetMpin;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }
}
