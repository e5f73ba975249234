package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

/**
 * Binding for a cancelled-ticket card. Route and ticket details are nested bindings, so their
 * views are reached through lytFromTo and serviceDetails.
 */
public final class ItemTicketCancelledBinding {
  @NonNull
  public final LayoutFromToBinding lytFromTo;

  @NonNull
  public final TicketDetailsBinding serviceDetails;

  @NonNull
  public final TextView tvTicketCode;

  @SuppressLint("ResourceType")
  public ItemTicketCancelledBinding(@NonNull CardView rootView, @NonNull View divider1,
      @NonNull LayoutFromToBinding lytFromTo, @NonNull TicketDetailsBinding serviceDetails,
      @NonNull TextView tvTicketCode) {
    this.lytFromTo = lytFromTo;
    this.serviceDetails = serviceDetails;
    this.tvTicketCode = tvTicketCode;
  }
}
