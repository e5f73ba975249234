package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the sent chip-in details views. The cellphone, llDate, llPhoneType, lytContribution,
 * myAppBar and rlCollected arguments are not stored. lytContributors and lytContribution are
 * different arguments.
 */
public final class ActivityChipSentDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView chipDate;

  @NonNull
  public final TextView chipDetailDesc;

  @NonNull
  public final TextView chipTitle;

  @NonNull
  public final TextView collectedAmount;

  @NonNull
  public final ImageView fixedOrTimeImage;

  @NonNull
  public final TextView hoursOrGoalAmount;

  @NonNull
  public final TextView hoursOrGoalAmountTxt;

  @NonNull
  public final TextView lblCollected;

  @NonNull
  public final TextView lblContributors;

  @NonNull
  public final TextView lblInvitees;

  @NonNull
  public final RelativeLayout lytContributors;

  @NonNull
  public final TextView percentageCollected;

  /**
   * The progress bar and percentageCollected are separate views. Updating one leaves the other
   * unchanged.
   */
  @NonNull
  public final ProgressBar progressBarCompletion;

  @NonNull
  public final RecyclerView rvChipInContributors;

  @NonNull
  public final RecyclerView rvChipInInvitees;

  @NonNull
  public final TextView viewAllInvitees;

  /**
   * There are twenty-three arguments, many sharing the type TextView or RelativeLayout. A swapped
   * position still compiles but binds the wrong view, so keep the order exact.
   */
  public ActivityChipSentDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cellphone, @NonNull TextView chipDate, @NonNull TextView chipDetailDesc,
      @NonNull TextView chipTitle, @NonNull TextView collectedAmount,
      @NonNull ImageView fixedOrTimeImage, @NonNull TextView hoursOrGoalAmount,
      @NonNull TextView hoursOrGoalAmountTxt, @NonNull TextView lblCollected,
      @NonNull TextView lblContributors, @NonNull TextView lblInvitees,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llPhoneType,
      @NonNull RelativeLayout lytContributors, @NonNull RelativeLayout lytContribution,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull TextView percentageCollected,
      @NonNull ProgressBar progressBarCompletion, @NonNull RelativeLayout rlCollected,
      @NonNull RecyclerView rvChipInContributors, @NonNull RecyclerView rvChipInInvitees,
      @NonNull TextView viewAllInvitees) {
    this.rootView = rootView;
    this.chipDate = chipDate;
    this.chipDetailDesc = chipDetailDesc;
    this.chipTitle = chipTitle;
    this.collectedAmount = collectedAmount;
    this.fixedOrTimeImage = fixedOrTimeImage;
    this.hoursOrGoalAmount = hoursOrGoalAmount;
    this.hoursOrGoalAmountTxt = hoursOrGoalAmountTxt;
    this.lblCollected = lblCollected;
    this.lblContributors = lblContributors;
    this.lblInvitees = lblInvitees;
    this.lytContributors = lytContributors;
    this.percentageCollected = percentageCollected;
    this.progressBarCompletion = progressBarCompletion;
    this.rvChipInContributors = rvChipInContributors;
    this.rvChipInInvitees = rvChipInInvitees;
    this.viewAllInvitees = viewAllInvitees;
  }
}
