package com.nortenix.debit_card_management.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Typed handles to the virtual card layout's views, holding the same fields as the physical
 * binding under Virtual names.
 */
public final class LayoutVisaVirtualCardBinding {
  public final FrameLayout rootView;

  public final ImageView icCardStatusVirtual;

  public final ImageView imgCardVirtual;

  public final ImageView ivCardTypeVirtual;

  public final TextView txtCardNumberVirtual;

  public final TextView txtCvvVirtual;

  public final TextView txtExpiryDateVirtual;

  public final TextView txtNameVirtual;

  /**
   * Stores arguments without null checks. Callers must already have found every view, since a null
   * passed in stays null in the public field.
   */
  public LayoutVisaVirtualCardBinding(FrameLayout rootView, CardView cardView,
      ImageView icCardStatusVirtual, ImageView imgCardVirtual,
      ImageView ivCardTypeVirtual, TextView txtVirtualToggle,
      LinearLayout linearExpiryVirtual, TextView txtCardNumberVirtual,
      TextView txtCvvVirtual, TextView txtExpiryDateVirtual,
      TextView txtNameVirtual) {
    this.rootView = rootView;
    this.icCardStatusVirtual = icCardStatusVirtual;
    this.imgCardVirtual = imgCardVirtual;
    this.ivCardTypeVirtual = ivCardTypeVirtual;
    this.txtCardNumberVirtual = txtCardNumberVirtual;
    this.txtCvvVirtual = txtCvvVirtual;
    this.txtExpiryDateVirtual = txtExpiryDateVirtual;
    this.txtNameVirtual = txtNameVirtual;
  }
}
