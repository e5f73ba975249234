package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentQuickPaySearch2Binding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabQuickPay;

  @NonNull
  public final FCViewPager vpQuickPay;

  /**
   * Holds the TabLayout and the FCViewPager as separate fields. Both are stored as passed, with no
   * null check.
   */
  public FragmentQuickPaySearch2Binding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabQuickPay, @NonNull FCViewPager vpQuickPay) {
    this.rootView = rootView;
    this.tabQuickPay = tabQuickPay;
    this.vpQuickPay = vpQuickPay;
  }
}
