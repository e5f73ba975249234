/*
 * Wraps the layout_dispute_summery_items layout, a LinearLayout root holding one RecyclerView,
 * rvSummeryItems. bind finds that child directly by id and throws a NullPointerException naming
 * the id when it is absent, so the field is never null on a binding that bind returns. Both
 * inflate overloads end in bind.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutDisputeSummeryItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final RecyclerView rvSummeryItems;

  public LayoutDisputeSummeryItemsBinding(LinearLayout rootLayout, RecyclerView rvSummeryItems) {
    this.rootView = rootLayout;
    this.rvSummeryItems = rvSummeryItems;
  }

  public static LayoutDisputeSummeryItemsBinding bind(View view) {
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.id.rvSummeryItems);
    if (recyclerView == null) {
      // The resource name is resolved only when the lookup fails, so the normal path costs a
      // single findViewById.
      String resourceName = view.getResources().getResourceName(R.id.rvSummeryItems);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    // The root must be a LinearLayout; any other root type throws ClassCastException.
    return new LayoutDisputeSummeryItemsBinding((LinearLayout)view, recyclerView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisputeSummeryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisputeSummeryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind; the root is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dispute_summery_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
