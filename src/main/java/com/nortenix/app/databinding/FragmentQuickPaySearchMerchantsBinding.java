package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentQuickPaySearchMerchantsBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * lytConnectionInterrupted is a nested binding, not a View. Its views are reached through its
   * own fields.
   */
  @NonNull
  public final LayoutConnectionInterruptedBinding lytConnectionInterrupted;

  @NonNull
  public final CustomRecyclerView merchantsList;

  /**
   * Neither empty-status TextView nor emptyViewImg is kept. Only emptyView, the nested binding and
   * merchantsList are.
   */
  public FragmentQuickPaySearchMerchantsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull LayoutConnectionInterruptedBinding lytConnectionInterrupted,
      @NonNull CustomRecyclerView merchantsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lytConnectionInterrupted = lytConnectionInterrupted;
    this.merchantsList = merchantsList;
  }
}
