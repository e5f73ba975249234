package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the paid-bills list, its refresh wrapper and an empty state exposed down to its image and
 * two texts.
 */
public final class FragmentBillsPaidBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStatusTextView1;

  @NonNull
  public final TextView emptyStatusTextView2;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ImageView emptyViewImg;

  @NonNull
  public final CustomRecyclerView recyclerView;

  /**
   * SwipeRefreshLayout keeps spinning after a pull until setRefreshing(false) is called, so every
   * load path must clear it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  /**
   * The two empty-state TextViews share a type; a swapped argument compiles silently.
   */
  public FragmentBillsPaidBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull CustomRecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyStatusTextView2 = emptyStatusTextView2;
    this.emptyView = emptyView;
    this.emptyViewImg = emptyViewImg;
    this.recyclerView = recyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }
}
