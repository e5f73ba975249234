package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding for an upcoming-ticket card. It has the same nested route and detail bindings as the
 * cancelled and expired cards, and also exposes the cancel and download buttons.
 */
public final class ItemTicketUpcomingBinding {
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final LayoutFromToBinding lytFromTo;

  @NonNull
  public final TicketDetailsBinding serviceDetails;

  @NonNull
  public final TextView tvTicketCode;

  @SuppressLint("ResourceType")
  public ItemTicketUpcomingBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDownload,
      @NonNull View divider3, @NonNull LayoutFromToBinding lytFromTo,
      @NonNull TicketDetailsBinding serviceDetails, @NonNull TextView tvTicketCode) {
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.lytFromTo = lytFromTo;
    this.serviceDetails = serviceDetails;
    this.tvTicketCode = tvTicketCode;
  }
}
