package com.nortenix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

/**
 * Binds the bill details screen: header, consumer rows, amount, due date, status and the pay, view
 * and subscribe actions.
 */
public final class FragmentBillDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is a TextView, and btnViewBill is a LinearLayout; neither is a Button, so click handling
   * goes through a plain View listener.
   */
  @NonNull
  public final TextView btnPayBill;

  @NonNull
  public final MaterialButton btnSubscribe;

  @NonNull
  public final LinearLayout btnViewBill;

  @NonNull
  public final CardView cardViewOverdue;

  /**
   * These two are plain Views; only generic View operations, such as visibility changes, apply to
   * them.
   */
  @NonNull
  public final View consumerNameLine;

  @NonNull
  public final View consumerNumberLine;

  @NonNull
  public final ImageView imgSubscribeIcon;

  @NonNull
  public final LinearLayout lytConsumerName;

  @NonNull
  public final LinearLayout lytConsumerNumber;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtConsumerName;

  @NonNull
  public final TextView txtConsumerNumber;

  @NonNull
  public final TextView txtDueDate;

  /**
   * This is an ImageView despite the txt prefix; it takes an image, not text.
   */
  @NonNull
  public final ImageView txtHeaderLogo;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtMerchantNortenixId;

  @NonNull
  public final TextView txtStatus;

  /**
   * Many TextView parameters run in a row; a swapped argument compiles silently and shows text in
   * the wrong view.
   */
  public FragmentBillDetailsBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout button,
      @NonNull TextView btnPayBill, @NonNull MaterialButton btnSubscribe,
      @NonNull LinearLayout btnViewBill, @NonNull CardView cardViewOverdue,
      @NonNull View consumerNameLine, @NonNull View consumerNumberLine,
      @NonNull ImageView imgSubscribeIcon, @NonNull ImageView imgViewBill,
      @NonNull LinearLayout lltBillInfo, @NonNull LinearLayout lytConsumerName,
      @NonNull LinearLayout lytConsumerNumber, @NonNull FrameLayout lytLogo,
      @NonNull TextView txtAmount, @NonNull TextView txtAmountTitle,
      @NonNull TextView txtDueDateTitle, @NonNull TextView txtConsumerName,
      @NonNull TextView txtConsumerNumber, @NonNull TextView txtDueDate,
      @NonNull ImageView txtHeaderLogo, @NonNull TextView txtMerchantName,
      @NonNull TextView txtMerchantNortenixId, @NonNull TextView txtStatus) {
    this.rootView = rootView;
    this.btnPayBill = btnPayBill;
    this.btnSubscribe = btnSubscribe;
    this.btnViewBill = btnViewBill;
    this.cardViewOverdue = cardViewOverdue;
    this.consumerNameLine = consumerNameLine;
    this.consumerNumberLine = consumerNumberLine;
    this.imgSubscribeIcon = imgSubscribeIcon;
    this.lytConsumerName = lytConsumerName;
    this.lytConsumerNumber = lytConsumerNumber;
    this.txtAmount = txtAmount;
    this.txtConsumerName = txtConsumerName;
    this.txtConsumerNumber = txtConsumerNumber;
    this.txtDueDate = txtDueDate;
    this.txtHeaderLogo = txtHeaderLogo;
    this.txtMerchantName = txtMerchantName;
    this.txtMerchantNortenixId = txtMerchantNortenixId;
    this.txtStatus = txtStatus;
  }
}
