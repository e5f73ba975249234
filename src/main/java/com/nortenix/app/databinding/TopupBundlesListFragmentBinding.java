package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.common.utils.FCViewPager;

/**
 * Top-up bundles screen: provider tabs, a bundles pager and a last-purchase section with amount,
 * date, number and buy-again or new top-up buttons.
 */
public final class TopupBundlesListFragmentBinding {
  public final LinearLayout rootView;

  public final Button btnBuyAgain;

  public final Button btnNewMobileTopUp;

  public final FCViewPager bundlesViewPager;

  public final LinearLayout lytActions;

  public final LinearLayout lytLastPurchase;

  public final LinearLayout lytTabLayout;

  public final TextView mobileNumber;

  /**
   * tabLayoutProviders and bundlesViewPager are separate fields; nothing in this class links the
   * tabs to the pages.
   */
  public final TabLayout tabLayoutProviders;

  public final TextView topupName;

  public final TextView tvLastLoadDate;

  public final TextView tvLastPurchaseAmount;

  public final TextView tvLastPurchaseDescription;

  public final ImageView userImage;

  /**
   * Arguments are positional, with several Buttons and TextViews of the same type, so a wrong
   * order still compiles and binds the wrong view.
   */
  public TopupBundlesListFragmentBinding(LinearLayout rootView, Button btnBuyAgain, Button btnNewMobileTopUp, FCViewPager bundlesViewPager, LinearLayout lytActions, View separator, LinearLayout lytLastPurchase, LinearLayout lytTabLayout, CoordinatorLayout coordinatorLayout, TextView mobileNumber, TabLayout tabLayoutProviders, TextView topupName, TextView tvLastLoadDate, TextView tvLastPurchaseAmount, TextView tvLastPurchaseDescription, ImageView userImage) {
    this.rootView = rootView;
    this.btnBuyAgain = btnBuyAgain;
    this.btnNewMobileTopUp = btnNewMobileTopUp;
    this.bundlesViewPager = bundlesViewPager;
    this.lytActions = lytActions;
    this.lytLastPurchase = lytLastPurchase;
    this.lytTabLayout = lytTabLayout;
    this.mobileNumber = mobileNumber;
    this.tabLayoutProviders = tabLayoutProviders;
    this.topupName = topupName;
    this.tvLastLoadDate = tvLastLoadDate;
    this.tvLastPurchaseAmount = tvLastPurchaseAmount;
    this.tvLastPurchaseDescription = tvLastPurchaseDescription;
    this.userImage = userImage;
  }
}
