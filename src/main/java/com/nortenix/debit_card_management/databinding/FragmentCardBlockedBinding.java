package com.nortenix.debit_card_management.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentCardBlockedBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lytCardTransactions;

  @NonNull
  public final TextView txtDescription;

  /**
   * Four TextView and ImageView arguments sit side by side, so a swap still compiles. Besides
   * rootView, only lytCardTransactions and txtDescription are reachable here.
   */
  public FragmentCardBlockedBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivLogo, @NonNull RelativeLayout lytCardTransactions,
      @NonNull TextView txtCardNumber, @NonNull TextView txtCharges,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.lytCardTransactions = lytCardTransactions;
    this.txtDescription = txtDescription;
  }
}
