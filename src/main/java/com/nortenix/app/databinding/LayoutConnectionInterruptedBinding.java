package com.nortenix.app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortenix.app.R;

public final class LayoutConnectionInterruptedBinding {
  public final LinearLayout rootView;

  public LayoutConnectionInterruptedBinding(LinearLayout rootView, ImageView emptyViewImg, TextView tvDescription, TextView tvTitle) {
    this.rootView = rootView;
  }

  /**
   * view must be the LinearLayout root, or the cast fails. Children are checked in the order
   * emptyViewImg, tvDescription, tvTitle, and only the first missing one is reported.
   */
  public static LayoutConnectionInterruptedBinding bind(View view) {
    // Tracks the ID being looked up, so the exception names the view that was not found.
    int i;
    ImageView imageView = (ImageView)view.findViewById(R.ViewIds.emptyViewImg);
    if (imageView != null) {
      i = R.ViewIds.tvDescription;
      TextView descriptionView = (TextView)view.findViewById(R.ViewIds.tvDescription);
      if (descriptionView != null) {
        i = R.ViewIds.tvTitle;
        TextView titleView = (TextView)view.findViewById(R.ViewIds.tvTitle);
        if (titleView != null)
          return new LayoutConnectionInterruptedBinding((LinearLayout)view, imageView, descriptionView, titleView); 
      } 
    } else {
      i = R.ViewIds.emptyViewImg;
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
