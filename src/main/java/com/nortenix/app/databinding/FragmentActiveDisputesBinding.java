package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the disputes list, its refresh wrapper, the empty view and the progress bar; all
 * references are non-null and final.
 */
public final class FragmentActiveDisputesBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * SwipeRefreshLayout keeps its spinner showing after a pull until setRefreshing(false) is
   * called, so every load path must clear it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public FragmentActiveDisputesBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull ProgressBar progressBar, @NonNull CustomRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }
}
