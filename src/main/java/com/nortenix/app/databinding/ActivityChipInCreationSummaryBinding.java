package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the chip-in summary views. chipAmtLabel comes first in the argument list but is not
 * stored, and neither is myAppBar. Positional callers must keep this order.
 */
public final class ActivityChipInCreationSummaryBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCreateChipInRequest;

  @NonNull
  public final TextView chipAmountTV;

  @NonNull
  public final TextView chipDescTV;

  @NonNull
  public final TextView contributionPerPersonTV;

  /**
   * The field name is spelled exactly as shown. Renaming it breaks every caller that reads it.
   */
  @NonNull
  public final TextView contributontypeTxt;

  @NonNull
  public final RecyclerView rvInvitees;

  @NonNull
  public final TextView tvChipInType;

  public ActivityChipInCreationSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView chipAmtLabel, @NonNull Button btnCreateChipInRequest,
      @NonNull TextView chipAmountTV, @NonNull TextView chipDescTV,
      @NonNull TextView contributionPerPersonTV, @NonNull TextView contributontypeTxt,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull RecyclerView rvInvitees,
      @NonNull TextView tvChipInType) {
    this.rootView = rootView;
    this.btnCreateChipInRequest = btnCreateChipInRequest;
    this.chipAmountTV = chipAmountTV;
    this.chipDescTV = chipDescTV;
    this.contributionPerPersonTV = contributionPerPersonTV;
    this.contributontypeTxt = contributontypeTxt;
    this.rvInvitees = rvInvitees;
    this.tvChipInType = tvChipInType;
  }
}
