package com.nortenix.busticketing.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The row layout is a single TextView, so the root view is the only view held.
 */
public final class ItemTableRowBinding {
  @NonNull
  public final TextView rootView;

  public ItemTableRowBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }
}
