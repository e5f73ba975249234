/*
 * Binds the topup_bundles_list_fragment layout under a LinearLayout root: two Buttons, an
 * FCViewPager, a TabLayout, several LinearLayouts, TextViews and an ImageView. bind checks fifteen
 * child ids in a fixed order and throws a NullPointerException naming the first one missing.
 * Thirteen of them become public fields; separator and coordinatorLayout must exist but are not
 * kept. The binding makes no connection between tabLayoutProviders and bundlesViewPager, so any
 * such wiring is up to the caller.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class TopupBundlesListFragmentBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; both give the LinearLayout that bind cast.
   */
  public final LinearLayout rootView;

  public final Button btnBuyAgain;

  public final Button btnNewMobileTopUp;

  /**
   * FCViewPager comes from the common utils package; the layout must declare that class or a
   * subclass under bundlesViewPager, or the typed assignment in bind fails.
   */
  public final FCViewPager bundlesViewPager;

  public final LinearLayout lytActions;

  public final LinearLayout lytLastPurchase;

  public final LinearLayout lytTabLayout;

  public final TextView mobileNumber;

  /**
   * TabLayout is the Material library class; another widget under this id throws
   * ClassCastException during bind.
   */
  public final TabLayout tabLayoutProviders;

  public final TextView topupName;

  public final TextView tvLastLoadDate;

  public final TextView tvLastPurchaseAmount;

  public final TextView tvLastPurchaseDescription;

  public final ImageView userImage;

  /**
   * Parameters follow bind's lookup order: separator comes after lytActions and coordinatorLayout
   * after lytTabLayout, and neither of those two is stored.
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopupBundlesListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopupBundlesListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root; attaching to parent is done by
    // hand only when asked for.
    View root = inflater.inflate(R.layout.topup_bundles_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopupBundlesListFragmentBinding bind(@NonNull View rootView) {
    // id is updated before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      // Only the first miss is reported: with btnNewMobileTopUp and userImage both missing, the
      // message names btnNewMobileTopUp.
      id = R.id.btnBuyAgain;
      Button btnBuyAgain = rootView.findViewById(id);
      if (btnBuyAgain == null) {
        break missingId;
      }

      id = R.id.btnNewMobileTopUp;
      Button btnNewMobileTopUp = rootView.findViewById(id);
      if (btnNewMobileTopUp == null) {
        break missingId;
      }

      id = R.id.bundlesViewPager;
      FCViewPager bundlesViewPager = rootView.findViewById(id);
      if (bundlesViewPager == null) {
        break missingId;
      }

      id = R.id.lytActions;
      LinearLayout lytActions = rootView.findViewById(id);
      if (lytActions == null) {
        break missingId;
      }

      id = R.id.separator;
      // Assigned to plain View, so any widget under separator passes; only its presence is
      // checked.
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.lytLastPurchase;
      LinearLayout lytLastPurchase = rootView.findViewById(id);
      if (lytLastPurchase == null) {
        break missingId;
      }

      id = R.id.lytTabLayout;
      LinearLayout lytTabLayout = rootView.findViewById(id);
      if (lytTabLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // A CoordinatorLayout must exist under this id for bind to succeed, although no field keeps
      // it.
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      TextView mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.tabLayoutProviders;
      TabLayout tabLayoutProviders = rootView.findViewById(id);
      if (tabLayoutProviders == null) {
        break missingId;
      }

      id = R.id.topupName;
      TextView topupName = rootView.findViewById(id);
      if (topupName == null) {
        break missingId;
      }

      id = R.id.tvLastLoadDate;
      TextView tvLastLoadDate = rootView.findViewById(id);
      if (tvLastLoadDate == null) {
        break missingId;
      }

      id = R.id.tvLastPurchaseAmount;
      TextView tvLastPurchaseAmount = rootView.findViewById(id);
      if (tvLastPurchaseAmount == null) {
        break missingId;
      }

      id = R.id.tvLastPurchaseDescription;
      TextView tvLastPurchaseDescription = rootView.findViewById(id);
      if (tvLastPurchaseDescription == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type throws ClassCastException after all fifteen
      // lookups pass.
      return new TopupBundlesListFragmentBinding((LinearLayout) rootView, btnBuyAgain,
          btnNewMobileTopUp, bundlesViewPager, lytActions, separator, lytLastPurchase, lytTabLayout,
          coordinatorLayout, mobileNumber, tabLayoutProviders, topupName, tvLastLoadDate,
          tvLastPurchaseAmount, tvLastPurchaseDescription, userImage);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
