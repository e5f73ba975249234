package com.nortenix.busticketing.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds the service details. lytTripDetails is a nested binding, so trip times and descriptions
 * are reached through it.
 */
public final class ServiceDetailsBinding {
  @NonNull
  public final Button btnBookSeat;

  @NonNull
  public final TextView busType;

  @NonNull
  public final LayoutTripDetailsBinding lytTripDetails;

  @NonNull
  public final TextView tvSeatsLeft;

  @NonNull
  public final TextView tvTimeError;

  public ServiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBookSeat,
      @NonNull TextView busType, @NonNull LayoutTripDetailsBinding lytTripDetails,
      @NonNull TextView tvSeatsLeft, @NonNull TextView tvTimeError) {
    this.btnBookSeat = btnBookSeat;
    this.busType = busType;
    this.lytTripDetails = lytTripDetails;
    this.tvSeatsLeft = tvSeatsLeft;
    this.tvTimeError = tvTimeError;
  }
}
