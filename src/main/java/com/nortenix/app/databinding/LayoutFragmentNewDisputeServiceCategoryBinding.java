package com.nortenix.app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs the category RecyclerView with a ProgressBar in the same RelativeLayout root.
 */
public final class LayoutFragmentNewDisputeServiceCategoryBinding {
  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final RelativeLayout rootView;

  public LayoutFragmentNewDisputeServiceCategoryBinding(RelativeLayout rootView, ProgressBar progressBar, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }
}
