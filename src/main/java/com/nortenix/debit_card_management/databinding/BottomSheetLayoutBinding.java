package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

/**
 * Holds final references to views of the bottom sheet, each set once in the constructor. Keeping
 * this object alive keeps every referenced view in memory too.
 */
public final class BottomSheetLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final CardView cardViewAddress;

  @NonNull
  public final CardView cardViewCardStatus;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCardCharges;

  @NonNull
  public final TextView txtCardStatusDesc;

  @NonNull
  public final TextView txtCardStatusHeading;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtVisaCard;

  /**
   * Arguments are positional and many share one type, so swapping two TextView arguments still
   * compiles but binds the wrong views. Views not assigned below are reachable only through
   * rootView.
   */
  public BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOrder,
      @NonNull CardView cardViewAddress, @NonNull CardView cardViewCardStatus,
      @NonNull IndicatorView ivBanner, @NonNull ImageView ivEditAddress,
      @NonNull LinearLayout lytMain, @NonNull TextView txtAddress, @NonNull TextView txtCardCharges,
      @NonNull TextView txtCardStatusDesc, @NonNull TextView txtCardStatusHeading,
      @NonNull TextView txtDesc, @NonNull TextView txtVisaCard, @NonNull ViewPager2 vpCardTypes) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.cardViewAddress = cardViewAddress;
    this.cardViewCardStatus = cardViewCardStatus;
    this.ivEditAddress = ivEditAddress;
    this.txtAddress = txtAddress;
    this.txtCardCharges = txtCardCharges;
    this.txtCardStatusDesc = txtCardStatusDesc;
    this.txtCardStatusHeading = txtCardStatusHeading;
    this.txtDesc = txtDesc;
    this.txtVisaCard = txtVisaCard;
  }
}
