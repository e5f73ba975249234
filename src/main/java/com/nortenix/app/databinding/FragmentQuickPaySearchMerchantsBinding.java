/*
 * Binds the fragment_quick_pay_search_merchants layout, keeping the empty-state LinearLayout, a
 * CustomRecyclerView and a nested LayoutConnectionInterruptedBinding for the view with id
 * lytConnectionInterrupted. bind resolves six ids in order, throws NullPointerException naming the
 * first missing one, and wraps the found lytConnectionInterrupted view with
 * LayoutConnectionInterruptedBinding.bind. The two status TextViews and emptyViewImg are required
 * but not kept.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentQuickPaySearchMerchantsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A binding object rather than a View, made by LayoutConnectionInterruptedBinding.bind from the
   * view found with id lytConnectionInterrupted.
   */
  @NonNull
  public final LayoutConnectionInterruptedBinding lytConnectionInterrupted;

  @NonNull
  public final CustomRecyclerView merchantsList;

  /**
   * emptyStatusTextView1, emptyStatusTextView2 and emptyViewImg are accepted but not stored, so
   * they cannot be reached through this object.
   */
  public FragmentQuickPaySearchMerchantsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg,
      @NonNull LayoutConnectionInterruptedBinding lytConnectionInterrupted,
      @NonNull CustomRecyclerView merchantsList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.lytConnectionInterrupted = lytConnectionInterrupted;
    this.merchantsList = merchantsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPaySearchMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPaySearchMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so inflate returns the RelativeLayout root rather than parent.
    View root = inflater.inflate(R.layout.fragment_quick_pay_search_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPaySearchMerchantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyStatusTextView1;
      TextView emptyStatusTextView1 = rootView.findViewById(id);
      if (emptyStatusTextView1 == null) {
        break missingId;
      }

      id = R.id.emptyStatusTextView2;
      TextView emptyStatusTextView2 = rootView.findViewById(id);
      if (emptyStatusTextView2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewImg;
      ImageView emptyViewImg = rootView.findViewById(id);
      if (emptyViewImg == null) {
        break missingId;
      }

      id = R.id.lytConnectionInterrupted;
      // Checked for null first, so the nested bind below is never handed null.
      View lytConnectionInterrupted = rootView.findViewById(id);
      if (lytConnectionInterrupted == null) {
        break missingId;
      }
      // Exceptions thrown by the nested bind propagate directly and bypass the missing-view
      // message at the end of this method.
      LayoutConnectionInterruptedBinding binding_lytConnectionInterrupted = LayoutConnectionInterruptedBinding.bind(lytConnectionInterrupted);

      id = R.id.merchantsList;
      CustomRecyclerView merchantsList = rootView.findViewById(id);
      if (merchantsList == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after every lookup and the nested bind have succeeded.
      return new FragmentQuickPaySearchMerchantsBinding((RelativeLayout) rootView,
          emptyStatusTextView1, emptyStatusTextView2, emptyView, emptyViewImg,
          binding_lytConnectionInterrupted, merchantsList);
    }
    // Example: a layout without merchantsList gets past the nested bind and then reports
    // merchantsList's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
