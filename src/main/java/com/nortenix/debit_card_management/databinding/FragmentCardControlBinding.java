package com.nortenix.debit_card_management.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

/**
 * The three SwitchCompat fields are the only controls exposed. Their checked state lives in the
 * views themselves; this class stores none of it.
 */
public final class FragmentCardControlBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchATMWithdrawals;

  @NonNull
  public final SwitchCompat switchChipPinPayments;

  @NonNull
  public final SwitchCompat switchNFCPayments;

  /**
   * The three switches are adjacent arguments of one type. Their order must match the call site
   * exactly, or each field points at the wrong toggle.
   */
  public FragmentCardControlBinding(@NonNull RelativeLayout rootView,
      @NonNull View horizontalLineOnlinePayment, @NonNull ImageView ivUnlock,
      @NonNull RelativeLayout lytCardTransactions, @NonNull SwitchCompat switchATMWithdrawals,
      @NonNull SwitchCompat switchChipPinPayments, @NonNull SwitchCompat switchNFCPayments,
      @NonNull TextView txtDescription, @NonNull TextView txtHeading) {
    this.rootView = rootView;
    this.switchATMWithdrawals = switchATMWithdrawals;
    this.switchChipPinPayments = switchChipPinPayments;
    this.switchNFCPayments = switchNFCPayments;
  }
}
