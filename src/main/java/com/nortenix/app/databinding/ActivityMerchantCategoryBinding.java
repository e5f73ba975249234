/*
 * Binds the activity_merchant_category layout around a LinearLayout root. It exposes the
 * lytMerchantEmptyView TextView and the rvUtilities list, a CustomRecyclerView from the common
 * utils package. bind requires lytMerchantEmptyView, myToolbar and rvUtilities in that order and
 * throws a NullPointerException naming the first one absent. myToolbar is wrapped in
 * ToolbarBaseBinding.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;
import com.nortenix.common.utils.CustomRecyclerView;

public final class ActivityMerchantCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView lytMerchantEmptyView;

  @NonNull
  public final CustomRecyclerView rvUtilities;

  /**
   * Arguments come from bind in the order empty view, toolbar binding, list.
   */
  public ActivityMerchantCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lytMerchantEmptyView, @NonNull ToolbarBaseBinding myToolbar,
      @NonNull CustomRecyclerView rvUtilities) {
    this.rootView = rootView;
    this.lytMerchantEmptyView = lytMerchantEmptyView;
    this.rvUtilities = rvUtilities;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMerchantCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMerchantCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps the returned view equal to the layout root.
    View root = inflater.inflate(R.layout.activity_merchant_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMerchantCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lytMerchantEmptyView;
      TextView lytMerchantEmptyView = rootView.findViewById(id);
      if (lytMerchantEmptyView == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      id = R.id.rvUtilities;
      // The rvUtilities id must hold a CustomRecyclerView; another class there throws
      // ClassCastException at assignment.
      CustomRecyclerView rvUtilities = rootView.findViewById(id);
      if (rvUtilities == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMerchantCategoryBinding((LinearLayout) rootView, lytMerchantEmptyView,
          binding_myToolbar, rvUtilities);
    }
    // For example, with lytMerchantEmptyView missing, the message names it and neither later id is
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
