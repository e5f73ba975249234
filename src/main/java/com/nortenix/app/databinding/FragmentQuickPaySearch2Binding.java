/*
 * Binds the fragment_quick_pay_search2 layout: a LinearLayout root with a material TabLayout and
 * an FCViewPager, all three exposed. bind requires both child ids in that order and throws
 * NullPointerException naming the first one missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.nortenix.app.R;
import com.nortenix.common.utils.FCViewPager;

public final class FragmentQuickPaySearch2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabQuickPay;

  /**
   * The view with id vpQuickPay must be an FCViewPager or subclass, or the implicit cast in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FCViewPager vpQuickPay;

  public FragmentQuickPaySearch2Binding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabQuickPay, @NonNull FCViewPager vpQuickPay) {
    this.rootView = rootView;
    this.tabQuickPay = tabQuickPay;
    this.vpQuickPay = vpQuickPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPaySearch2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPaySearch2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_quick_pay_search2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPaySearch2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabQuickPay;
      TabLayout tabQuickPay = rootView.findViewById(id);
      if (tabQuickPay == null) {
        break missingId;
      }

      id = R.id.vpQuickPay;
      FCViewPager vpQuickPay = rootView.findViewById(id);
      if (vpQuickPay == null) {
        break missingId;
      }

      // bind only finds the two views; it does not connect the TabLayout to the pager, which is
      // left to callers.
      return new FragmentQuickPaySearch2Binding((LinearLayout) rootView, tabQuickPay, vpQuickPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
