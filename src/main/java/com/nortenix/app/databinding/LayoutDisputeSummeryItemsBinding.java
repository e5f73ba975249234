package com.nortenix.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.app.R;

public final class LayoutDisputeSummeryItemsBinding {
  public final RecyclerView rvSummeryItems;

  public LayoutDisputeSummeryItemsBinding(LinearLayout rootLayout, RecyclerView rvSummeryItems) {
    this.rvSummeryItems = rvSummeryItems;
  }

  /**
   * view must be a LinearLayout holding rvSummeryItems. A missing list throws NullPointerException
   * naming the resource, and any other root type fails the cast.
   */
  public static LayoutDisputeSummeryItemsBinding bind(View view) {
    RecyclerView recyclerView = (RecyclerView)view.findViewById(R.ViewIds.rvSummeryItems);
    if (recyclerView == null) {
      String resourceName = view.getResources().getResourceName(R.ViewIds.rvSummeryItems);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    return new LayoutDisputeSummeryItemsBinding((LinearLayout)view, recyclerView);
  }
}
