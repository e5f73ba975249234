package com.nortenix.debit_card_management.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds the header views of the card transactions screen. The date rows and history container are
 * not fields; they are reachable only under rootView.
 */
public final class FragmentCardTransactionsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final RelativeLayout lytTotalSpent;

  @NonNull
  public final TextView txtCardName;

  @NonNull
  public final TextView txtCardNumber;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtToDate;

  @NonNull
  public final TextView txtTotalSpent;

  /**
   * txtCardName, txtCardNumber, txtFromDate, txtToDate and txtTotalSpent are five consecutive
   * TextView arguments. Call-site order alone maps each one to its field.
   */
  public FragmentCardTransactionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCard, @NonNull ImageView ivLoader,
      @NonNull LinearLayout lytFromDate, @NonNull LinearLayout lytToDate,
      @NonNull LinearLayout lytTotals, @NonNull RelativeLayout lytTotalSpent,
      @NonNull FragmentContainerView simpleTransitionHistoryFragment,
      @NonNull TextView txtCardName, @NonNull TextView txtCardNumber,
      @NonNull TextView txtFromDate, @NonNull TextView txtToDate,
      @NonNull TextView txtTotalSpent) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivLoader = ivLoader;
    this.lytTotalSpent = lytTotalSpent;
    this.txtCardName = txtCardName;
    this.txtCardNumber = txtCardNumber;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
    this.txtTotalSpent = txtTotalSpent;
  }
}
