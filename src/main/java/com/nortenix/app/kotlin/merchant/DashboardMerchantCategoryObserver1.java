/*
 * Hands each merchant page list emitted by a LiveData straight to the category activity; if any
 * other type is emitted, the cast throws ClassCastException.
 */
package com.nortenix.app.kotlin.merchant;

import androidx.lifecycle.Observer;
import androidx.paging.PagedList;

public final class DashboardMerchantCategoryObserver1 implements Observer {
  public final DashboardMerchantCategoryActivity activity;

  public DashboardMerchantCategoryObserver1(DashboardMerchantCategoryActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        activity.onMerchantsLoaded((PagedList<?>) t);
    }
}
