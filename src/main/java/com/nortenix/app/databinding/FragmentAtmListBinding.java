package com.nortenix.app.databinding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the ATM list and its progress indicator under a RelativeLayout root.
 */
public final class FragmentAtmListBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView listRecyclerView;

  /**
   * Named progress here, not progressBar as in the sibling bindings.
   */
  @NonNull
  public final ProgressBar progress;

  public FragmentAtmListBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView listRecyclerView, @NonNull TextView tvEmptyList,
      @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.listRecyclerView = listRecyclerView;
    this.progress = progress;
  }
}
