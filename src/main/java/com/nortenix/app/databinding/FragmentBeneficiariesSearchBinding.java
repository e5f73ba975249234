package com.nortenix.app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the beneficiary search results and a progress bar.
 */
public final class FragmentBeneficiariesSearchBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain RecyclerView, unlike the CustomRecyclerView used by the other list bindings
   * here.
   */
  @NonNull
  public final RecyclerView rvBeneficiaries;

  public FragmentBeneficiariesSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull View beneficiarySearchViewPlaceholder, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvBeneficiaries) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvBeneficiaries = rvBeneficiaries;
  }
}
