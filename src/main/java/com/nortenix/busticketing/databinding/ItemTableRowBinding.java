/*
 * Wraps the item_table_row layout, whose root is a single TextView, so callers can inflate it or
 * wrap an existing view and reach that text view through rootView or getRoot.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ItemTableRowBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  public ItemTableRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTableRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_table_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTableRowBinding bind(@NonNull View rootView) {
    // Only a cast is done here, with no child lookups, because a TextView holds no child views; a
    // root of any other class throws ClassCastException.
    return new ItemTableRowBinding((TextView) rootView);
  }
}
