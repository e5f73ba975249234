package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.widgets.CurrencyInput;

/**
 * Holds the load/unload money screen views. The linearLayoutTxtAmount, myAppBar, navbarTv,
 * txtNortenixAmount, txtPinBalance and viewDottedLine arguments are not stored.
 */
public final class ActivityLoadUnloadMoneyBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This is the common CurrencyInput widget, not a plain EditText.
   */
  @NonNull
  public final CurrencyInput amountEditText;

  @NonNull
  public final TextView bankAccountNumber;

  @NonNull
  public final ImageView bankImg;

  @NonNull
  public final TextView bankName;

  @NonNull
  public final Button loadUnloadNextBtn;

  @NonNull
  public final RelativeLayout lytAmountContainer;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final RelativeLayout rlSelectedLinkedAccount;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRemainingBalance;

  /**
   * There are seventeen arguments, with several TextViews in a row. A swapped position compiles
   * but binds the wrong view, so the order matters.
   */
  public ActivityLoadUnloadMoneyBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrencyInput amountEditText, @NonNull TextView bankAccountNumber,
      @NonNull ImageView bankImg, @NonNull TextView bankName,
      @NonNull LinearLayout linearLayoutTxtAmount, @NonNull Button loadUnloadNextBtn,
      @NonNull RelativeLayout lytAmountContainer, @NonNull LinearLayout lytContent,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull TextView navbarTv,
      @NonNull RelativeLayout rlSelectedLinkedAccount, @NonNull TextView tvError,
      @NonNull TextView tvRemainingBalance, @NonNull TextView txtNortenixAmount,
      @NonNull TextView txtPinBalance, @NonNull View viewDottedLine) {
    this.rootView = rootView;
    this.amountEditText = amountEditText;
    this.bankAccountNumber = bankAccountNumber;
    this.bankImg = bankImg;
    this.bankName = bankName;
    this.loadUnloadNextBtn = loadUnloadNextBtn;
    this.lytAmountContainer = lytAmountContainer;
    this.lytContent = lytContent;
    this.rlSelectedLinkedAccount = rlSelectedLinkedAccount;
    this.tvError = tvError;
    this.tvRemainingBalance = tvRemainingBalance;
  }
}
