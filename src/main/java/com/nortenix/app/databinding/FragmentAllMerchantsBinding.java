package com.nortenix.app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Binds the merchant list and its empty-state text under a FrameLayout root.
 */
public final class FragmentAllMerchantsBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This is a single TextView despite the lyt prefix, not a layout container.
   */
  @NonNull
  public final TextView lytMerchantEmptyView;

  @NonNull
  public final CustomRecyclerView merchantsList;

  public FragmentAllMerchantsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lytMerchantEmptyView, @NonNull CustomRecyclerView merchantsList) {
    this.rootView = rootView;
    this.lytMerchantEmptyView = lytMerchantEmptyView;
    this.merchantsList = merchantsList;
  }
}
