/*
 * Binds fragment_all_merchants: a FrameLayout root with a TextView under lytMerchantEmptyView and
 * a CustomRecyclerView under merchantsList. inflate builds the tree, and bind requires both ids
 * before creating the binding. The first one absent ends bind with a NullPointerException.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.utils.CustomRecyclerView;

public final class FragmentAllMerchantsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Despite the lyt prefix, this is read as a TextView, so the layout must place a TextView or
   * subclass under that id.
   */
  @NonNull
  public final TextView lytMerchantEmptyView;

  @NonNull
  public final CustomRecyclerView merchantsList;

  public FragmentAllMerchantsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView lytMerchantEmptyView, @NonNull CustomRecyclerView merchantsList) {
    this.rootView = rootView;
    this.lytMerchantEmptyView = lytMerchantEmptyView;
    this.merchantsList = merchantsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMerchantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMerchantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since attaching is a separate addView call
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_all_merchants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMerchantsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytMerchantEmptyView;
      TextView lytMerchantEmptyView = rootView.findViewById(id);
      if (lytMerchantEmptyView == null) {
        break missingId;
      }

      id = R.id.merchantsList;
      CustomRecyclerView merchantsList = rootView.findViewById(id);
      if (merchantsList == null) {
        break missingId;
      }

      // The cast fixes the root type: the layout's root element must be a FrameLayout.
      return new FragmentAllMerchantsBinding((FrameLayout) rootView, lytMerchantEmptyView,
          merchantsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
