/*
 * Binds fragment_bills_main: a RelativeLayout root with a MaterialButton, a TextView under
 * btnManageBillers, a LinearLayout, a Material TabLayout and an FCViewPager. inflate builds the
 * tree, and bind checks five ids in that order. It constructs the binding only when all resolve
 * and otherwise throws a NullPointerException naming the first absent one.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentBillsMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAddNew;

  /**
   * A TextView under btnManageBillers; the btn prefix does not change its type.
   */
  @NonNull
  public final TextView btnManageBillers;

  /**
   * A Material components TabLayout; a different tab widget under tabLayout fails bind's
   * assignment.
   */
  @NonNull
  public final TabLayout tabLayout;

  /**
   * FCViewPager comes from the app's common utils package. bind needs that class or a subclass
   * under viewpagerBillsDue.
   */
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillsMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.fragment_bills_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillsMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddNew;
      MaterialButton btnAddNew = rootView.findViewById(id);
      if (btnAddNew == null) {
        break missingId;
      }

      id = R.id.btnManageBillers;
      TextView btnManageBillers = rootView.findViewById(id);
      if (btnManageBillers == null) {
        break missingId;
      }

      // lltSubscription is required, so a layout without it fails bind even when the other four
      // ids are present.
      id = R.id.lltSubscription;
      LinearLayout lltSubscription = rootView.findViewById(id);
      if (lltSubscription == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpagerBillsDue;
      FCViewPager viewpagerBillsDue = rootView.findViewById(id);
      if (viewpagerBillsDue == null) {
        break missingId;
      }

      return new FragmentBillsMainBinding((RelativeLayout) rootView, btnAddNew, btnManageBillers,
          lltSubscription, tabLayout, viewpagerBillsDue);
    }
    // Only a failed lookup leads here, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
