/*
 * Wraps the sorted_list_item layout, a LinearLayout row with one AppCompatTextView label. bind
 * looks up tvLabel and throws a NullPointerException naming that id if it is absent. Both inflate
 * overloads end in bind.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class SortedListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  public final AppCompatTextView tvLabel;

  public SortedListItemBinding(LinearLayout rootLayout, AppCompatTextView tvLabel) {
    this.rootView = rootLayout;
    this.tvLabel = tvLabel;
  }

  public static SortedListItemBinding bind(View view) {
    // The explicit cast means the view under tvLabel must be an AppCompatTextView; a plain
    // TextView that is not one throws ClassCastException here.
    AppCompatTextView appCompatTextView = (AppCompatTextView)view.findViewById(R.id.tvLabel);
    if (appCompatTextView == null) {
      String resourceName = view.getResources().getResourceName(R.id.tvLabel);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    } 
    // The row root must be a LinearLayout, or this cast throws ClassCastException.
    return new SortedListItemBinding((LinearLayout)view, appCompatTextView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortedListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortedListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row root comes back for bind; it is added to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.sorted_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
