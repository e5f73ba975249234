package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the full bills list, its refresh wrapper and an empty state exposed down to its image and
 * two texts.
 */
public final class FragmentBillsAllBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CustomRecyclerView billsDueRecyclerView;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final TextView emptyStatusTextView2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewImg;

  /**
   * SwipeRefreshLayout keeps spinning after a pull until setRefreshing(false) is called, so each
   * load outcome must clear it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * The two empty-state TextViews share a type; keep the argument order matching the names.
   */
  public FragmentBillsAllBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomRecyclerView billsDueRecyclerView, @NonNull TextView emptyStatusTextView1,
      @NonNull TextView emptyStatusTextView2, @NonNull LinearLayout emptyView,
      @NonNull ImageView emptyViewImg, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.billsDueRecyclerView = billsDueRecyclerView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyStatusTextView2 = emptyStatusTextView2;
    this.emptyView = emptyView;
    this.emptyViewImg = emptyViewImg;
    this.swipeToRefresh = swipeToRefresh;
  }
}
