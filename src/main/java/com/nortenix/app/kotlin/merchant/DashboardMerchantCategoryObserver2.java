package com.nortenix.app.kotlin.merchant;

import androidx.lifecycle.Observer;

public final class DashboardMerchantCategoryObserver2 implements Observer {
  public final DashboardMerchantCategoryActivity activity;

  static {
    // Loaded once when this class initializes; a missing library fails that initialization.
    System.loadLibrary("dilates");
  }

  public DashboardMerchantCategoryObserver2(DashboardMerchantCategoryActivity activity) {
    this.activity = activity;
  }

    @Override
    public final native void onChanged(Object t);
}
