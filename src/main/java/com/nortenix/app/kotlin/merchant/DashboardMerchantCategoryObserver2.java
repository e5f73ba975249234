package com.nortenix.app.kotlin.merchant;

import androidx.lifecycle.Observer;
import com.nortenix.common.model.NetworkState;

/** The list's load state: a failed load with no merchants shows the empty view. */
public final class DashboardMerchantCategoryObserver2 implements Observer {
  public final DashboardMerchantCategoryActivity activity;

  public DashboardMerchantCategoryObserver2(DashboardMerchantCategoryActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        activity.onLoadState((NetworkState) t);
    }
}
