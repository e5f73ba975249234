package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

/**
 * Holds the bills tabs, their pager and the add and manage actions.
 */
public final class FragmentBillsMainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAddNew;

  /**
   * This is a TextView, not a Button; clicks are attached through a View listener.
   */
  @NonNull
  public final TextView btnManageBillers;

  /**
   * TabLayout and the pager are separate views; tab selection and page position stay in step only
   * if the code links them.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FCViewPager viewpagerBillsDue;

  public FragmentBillsMainBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAddNew, @NonNull TextView btnManageBillers,
      @NonNull LinearLayout lltSubscription, @NonNull TabLayout tabLayout,
      @NonNull FCViewPager viewpagerBillsDue) {
    this.rootView = rootView;
    this.btnAddNew = btnAddNew;
    this.btnManageBillers = btnManageBillers;
    this.tabLayout = tabLayout;
    this.viewpagerBillsDue = viewpagerBillsDue;
  }
}
