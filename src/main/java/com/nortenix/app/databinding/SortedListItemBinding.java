package com.nortenix.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.nortenix.app.R;

public final class SortedListItemBinding {
  public final AppCompatTextView tvLabel;

  public SortedListItemBinding(LinearLayout rootLayout, AppCompatTextView tvLabel) {
    this.tvLabel = tvLabel;
  }

  /**
   * view must be a LinearLayout containing tvLabel. If tvLabel is absent, a NullPointerException
   * names the missing resource here rather than failing later.
   */
  public static SortedListItemBinding bind(View view) {
    AppCompatTextView appCompatTextView = (AppCompatTextView)view.findViewById(R.ViewIds.tvLabel);
    if (appCompatTextView == null) {
      String resourceName = view.getResources().getResourceName(R.ViewIds.tvLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    return new SortedListItemBinding((LinearLayout)view, appCompatTextView);
  }
}
