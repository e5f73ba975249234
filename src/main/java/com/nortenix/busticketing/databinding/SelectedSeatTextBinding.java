package com.nortenix.busticketing.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * The whole layout is one TextView, which is held as the root.
 */
public final class SelectedSeatTextBinding {
  @NonNull
  public final TextView rootView;

  public SelectedSeatTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }
}
