package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.nortenix.common.widgets.CurrencyInput;

public final class FragmentMonthlyCardLimitBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final Button btnSetLimit;

  @NonNull
  public final RelativeLayout lytProgressBar;

  @NonNull
  public final ProgressBar progressBarMonthlyLimit;

  /**
   * txtLimitError and txtLimitValidation are separate views. This class sets neither, so which one
   * shows is decided by the owning screen.
   */
  @NonNull
  public final TextView txtLimitError;

  @NonNull
  public final TextView txtLimitValidation;

  @NonNull
  public final TextView txtMaxLimit;

  @NonNull
  public final TextView txtMonthlySpendLimit;

  @NonNull
  public final TextView txtSpentAmount;

  /**
   * lytProgress is a FrameLayout while lytProgressBar is a RelativeLayout, and only the latter is
   * kept. Seven TextView arguments from txtDescription to txtSpentAmount are nearly adjacent, so a
   * swap compiles but crosses the texts.
   */
  public FragmentMonthlyCardLimitBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull Button btnSetLimit,
      @NonNull CardView cardAmount, @NonNull TextView txtHeading,
      @NonNull RelativeLayout lytHeading, @NonNull FrameLayout lytProgress,
      @NonNull RelativeLayout lytProgressBar, @NonNull TextView txtDescription,
      @NonNull ProgressBar progressBarMonthlyLimit, @NonNull TextView txtLimitError,
      @NonNull TextView txtLimitValidation, @NonNull TextView txtMaxLimit,
      @NonNull TextView txtMonthlySpendLimit, @NonNull TextView txtSpentAmount) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.btnSetLimit = btnSetLimit;
    this.lytProgressBar = lytProgressBar;
    this.progressBarMonthlyLimit = progressBarMonthlyLimit;
    this.txtLimitError = txtLimitError;
    this.txtLimitValidation = txtLimitValidation;
    this.txtMaxLimit = txtMaxLimit;
    this.txtMonthlySpendLimit = txtMonthlySpendLimit;
    this.txtSpentAmount = txtSpentAmount;
  }
}
