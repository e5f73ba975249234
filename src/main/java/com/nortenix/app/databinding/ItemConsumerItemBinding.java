/*
 * Wraps the item_consumer_item layout, whose root is a single TextView. Both inflate overloads
 * lead to bind, which casts the view and builds the binding with no id lookups, so no missing-view
 * error can arise here.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemConsumerItemBinding implements ViewBinding {
  public final TextView rootView;

  public ItemConsumerItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConsumerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConsumerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_consumer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConsumerItemBinding bind(@NonNull View rootView) {
    // The argument must be the TextView root itself, not a parent that contains it; any other view
    // throws ClassCastException.
    return new ItemConsumerItemBinding((TextView) rootView);
  }
}
