package com.nortenix.debit_card_management.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Holds the views of the card-ordered status screen. All references are final and set once;
 * rootView is the top RelativeLayout.
 */
public final class FragmentCardOrderedBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnActivateCard;

  /**
   * ivIcon is declared as AppCompatImageView, so a plain ImageView cannot be passed for it.
   */
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout lytCardStatus;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtFooterText;

  @NonNull
  public final TextView txtHeading;

  @NonNull
  public final TextView txtTrackingId;

  @NonNull
  public final TextView txtVirtualCardDescription;

  /**
   * Five TextView arguments run in a row, from txtDescription to txtVirtualCardDescription. Their
   * order alone decides which text each field shows, and a swap still compiles.
   */
  public FragmentCardOrderedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActivateCard, @NonNull ImageView ivLogo,
      @NonNull AppCompatImageView ivIcon, @NonNull RelativeLayout lytCardStatus,
      @NonNull TextView txtDescription, @NonNull TextView txtFooterText,
      @NonNull TextView txtHeading, @NonNull TextView txtTrackingId,
      @NonNull TextView txtVirtualCardDescription, @NonNull View viewSeparator) {
    this.rootView = rootView;
    this.btnActivateCard = btnActivateCard;
    this.ivIcon = ivIcon;
    this.lytCardStatus = lytCardStatus;
    this.txtDescription = txtDescription;
    this.txtFooterText = txtFooterText;
    this.txtHeading = txtHeading;
    this.txtTrackingId = txtTrackingId;
    this.txtVirtualCardDescription = txtVirtualCardDescription;
  }
}
