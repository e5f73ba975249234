package com.nortenix.debit_card_management.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes 30 view references of the card management screen, all final. Both lytCardTransactions
 * and lytCardTransactionsOffline exist as separate fields, and this class keeps no link between
 * them.
 */
public final class FragmentCardManagementBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnGetVirtualCard;

  @NonNull
  public final Button btnOrderPhysicalCard;

  @NonNull
  public final View horizontalLineCardTransactions;

  @NonNull
  public final View horizontalLineSpendingLimit;

  @NonNull
  public final ImageView ivReveal;

  @NonNull
  public final RelativeLayout lytCardPin;

  @NonNull
  public final RelativeLayout lytCardTransactions;

  @NonNull
  public final RelativeLayout lytCardTransactionsOffline;

  @NonNull
  public final LinearLayout lytEditLimit;

  @NonNull
  public final LinearLayout lytFreeze;

  @NonNull
  public final LinearLayout lytHideCard;

  @NonNull
  public final RelativeLayout lytInternationalTransactions;

  @NonNull
  public final RelativeLayout lytOnlinePayments;

  @NonNull
  public final LinearLayout lytReport;

  @NonNull
  public final LinearLayout lytReveal;

  @NonNull
  public final RelativeLayout lytSpendingControl;

  @NonNull
  public final RelativeLayout lytSpendingControlLimits;

  @NonNull
  public final LinearLayout lytUnfreeze;

  @NonNull
  public final ProgressBar progressBarLimit;

  @NonNull
  public final RecyclerView rvAdvancedControls;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * The three switches below arrive as adjacent SwitchCompat arguments, so call-site order alone
   * decides which field controls which setting.
   */
  @NonNull
  public final SwitchCompat switchInternationalTransactions;

  @NonNull
  public final SwitchCompat switchOnlinePayments;

  @NonNull
  public final SwitchCompat switchSpendingControl;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtExpiryDescription;

  @NonNull
  public final TextView txtSpent;

  @NonNull
  public final TextView txtTimer;

  @NonNull
  public final TextView txtTotal;

  /**
   * Takes 62 arguments but keeps 30, so the other 32 views are reachable only through rootView.
   * ivTransactions and ivTransactionsTitle are typed TextView despite their prefix. Long same-type
   * runs, such as the ten tv arguments, compile even when reordered, so a swap silently crosses
   * labels.
   */
  public FragmentCardManagementBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCardAction, @NonNull Button btnGetVirtualCard,
      @NonNull Button btnOrderPhysicalCard, @NonNull View horizontalLineAdvancedControls,
      @NonNull View horizontalLineCardTransactions, @NonNull View horizontalLineOnlinePayments,
      @NonNull View horizontalLineSpendingLimit, @NonNull ImageView ivATM,
      @NonNull ImageView ivCard, @NonNull ImageView ivCardTransactions, @NonNull ImageView ivChip,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFreeze, @NonNull ImageView ivHide,
      @NonNull ImageView ivLock, @NonNull ImageView ivPin, @NonNull ImageView ivReport,
      @NonNull ImageView ivUnfreeze, @NonNull ImageView ivReveal,
      @NonNull TextView ivTransactions, @NonNull TextView ivTransactionsTitle,
      @NonNull LinearLayout lytCVC, @NonNull RelativeLayout lytCardPin,
      @NonNull RelativeLayout lytCardTransactions,
      @NonNull RelativeLayout lytCardTransactionsOffline,
      @NonNull LinearLayout lytEditLimit, @NonNull LinearLayout lytFreeze,
      @NonNull LinearLayout lytHideCard,
      @NonNull RelativeLayout lytInternationalTransactions,
      @NonNull RelativeLayout lytOnlinePayments, @NonNull LinearLayout lytCardActions,
      @NonNull LinearLayout lytReport, @NonNull LinearLayout lytReveal,
      @NonNull RelativeLayout lytSpendingControl,
      @NonNull RelativeLayout lytSpendingControlLimits, @NonNull LinearLayout lytUnfreeze,
      @NonNull ProgressBar progressBarLimit, @NonNull LinearLayout lytProgress,
      @NonNull RecyclerView rvAdvancedControls, @NonNull NestedScrollView scrollView,
      @NonNull SwitchCompat switchInternationalTransactions,
      @NonNull SwitchCompat switchOnlinePayments, @NonNull SwitchCompat switchSpendingControl,
      @NonNull TextView tvATMWithdrawalsTitle, @NonNull TextView tvAllowed,
      @NonNull TextView tvChipPIN, @NonNull TextView tvEdit, @NonNull TextView tvFreeze,
      @NonNull TextView tvHide, @NonNull TextView tvPin, @NonNull TextView tvReport,
      @NonNull TextView tvReveal, @NonNull TextView tvUnfreeze,
      @NonNull TextView txtDescription, @NonNull TextView txtExpiryDescription,
      @NonNull TextView txtSpent, @NonNull TextView txtTimer, @NonNull TextView txtTotal,
      @NonNull View viewSeparator, @NonNull View viewSeparator2, @NonNull View viewSeparator3) {
    // All fields are final, so each must be assigned exactly once here. Leaving one out fails
    // compilation rather than leaving a null.
    this.rootView = rootView;
    this.btnGetVirtualCard = btnGetVirtualCard;
    this.btnOrderPhysicalCard = btnOrderPhysicalCard;
    this.horizontalLineCardTransactions = horizontalLineCardTransactions;
    this.horizontalLineSpendingLimit = horizontalLineSpendingLimit;
    this.ivReveal = ivReveal;
    this.lytCardPin = lytCardPin;
    this.lytCardTransactions = lytCardTransactions;
    this.lytCardTransactionsOffline = lytCardTransactionsOffline;
    this.lytEditLimit = lytEditLimit;
    this.lytFreeze = lytFreeze;
    this.lytHideCard = lytHideCard;
    this.lytInternationalTransactions = lytInternationalTransactions;
    this.lytOnlinePayments = lytOnlinePayments;
    this.lytReport = lytReport;
    this.lytReveal = lytReveal;
    this.lytSpendingControl = lytSpendingControl;
    this.lytSpendingControlLimits = lytSpendingControlLimits;
    this.lytUnfreeze = lytUnfreeze;
    this.progressBarLimit = progressBarLimit;
    this.rvAdvancedControls = rvAdvancedControls;
    this.scrollView = scrollView;
    this.switchInternationalTransactions = switchInternationalTransactions;
    this.switchOnlinePayments = switchOnlinePayments;
    this.switchSpendingControl = switchSpendingControl;
    this.txtDescription = txtDescription;
    this.txtExpiryDescription = txtExpiryDescription;
    this.txtSpent = txtSpent;
    this.txtTimer = txtTimer;
    this.txtTotal = txtTotal;
  }
}
