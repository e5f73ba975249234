package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Views of the payment request verification screen. Each reference is final and set once in the
 * constructor.
 */
public final class ActivityVerifyPaymentRequestBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final LinearLayout lytActionBtns;

  @NonNull
  public final LinearLayout lytTimeOut;

  @NonNull
  public final TextView txtAmountPKR;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTrxStatus;

  /**
   * ivLogo comes just before ivMerchant and both are ImageView. btnApprove, btnDecline and btnOK
   * are three Buttons in a row. Reordering any of them compiles silently and sends images or
   * clicks to the wrong view.
   */
  public ActivityVerifyPaymentRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApprove, @NonNull Button btnDecline, @NonNull Button btnOK,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMerchant,
      @NonNull LinearLayout lytActionBtns, @NonNull LinearLayout lytDetailsContainer,
      @NonNull LinearLayout lytTimeOut, @NonNull TextView txtAmountPKR, @NonNull TextView txtDate,
      @NonNull TextView txtMerchantName, @NonNull TextView txtTime,
      @NonNull TextView txtTrxStatus) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnDecline = btnDecline;
    this.btnOK = btnOK;
    this.ivMerchant = ivMerchant;
    this.lytActionBtns = lytActionBtns;
    this.lytTimeOut = lytTimeOut;
    this.txtAmountPKR = txtAmountPKR;
    this.txtDate = txtDate;
    this.txtMerchantName = txtMerchantName;
    this.txtTime = txtTime;
    this.txtTrxStatus = txtTrxStatus;
  }
}
