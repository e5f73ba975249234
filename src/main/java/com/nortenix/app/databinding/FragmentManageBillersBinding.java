package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Holds the list, its SwipeRefreshLayout and the empty-state views. All seven arguments are kept
 * as final references.
 */
public final class FragmentManageBillersBinding{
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
  public final CustomRecyclerView manageBillsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  public FragmentManageBillersBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull CustomRecyclerView manageBillsRecyclerView,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.emptyStatusTextView1 = emptyStatusTextView1;
    this.emptyStatusTextView2 = emptyStatusTextView2;
    this.emptyView = emptyView;
    this.emptyViewImg = emptyViewImg;
    this.manageBillsRecyclerView = manageBillsRecyclerView;
    this.swipeToRefresh = swipeToRefresh;
  }
}
