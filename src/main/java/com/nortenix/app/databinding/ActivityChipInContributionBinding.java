package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Keeps only rootView and btnChipInNext. edtAddInvitee is a TextView; it, lytContainer, myAppBar
 * and rvChipInInvitees are all not stored.
 */
public final class ActivityChipInContributionBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnChipInNext;

  public ActivityChipInContributionBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnChipInNext, @NonNull TextView edtAddInvitee,
      @NonNull RelativeLayout lytContainer, @NonNull ToolbarBaseBinding myAppBar,
      @NonNull RecyclerView rvChipInInvitees) {
    this.rootView = rootView;
    this.btnChipInNext = btnChipInNext;
  }
}
