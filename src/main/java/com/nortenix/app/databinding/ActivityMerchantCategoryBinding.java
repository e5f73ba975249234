package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.utils.CustomRecyclerView;

/**
 * Keeps rootView, the empty-state view and the list; myToolbar is not stored. lytMerchantEmptyView
 * is a TextView despite its lyt prefix.
 */
public final class ActivityMerchantCategoryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lytMerchantEmptyView;

  @NonNull
  public final CustomRecyclerView rvUtilities;

  public ActivityMerchantCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lytMerchantEmptyView, @NonNull ToolbarBaseBinding myToolbar,
      @NonNull CustomRecyclerView rvUtilities) {
    this.rootView = rootView;
    this.lytMerchantEmptyView = lytMerchantEmptyView;
    this.rvUtilities = rvUtilities;
  }
}
