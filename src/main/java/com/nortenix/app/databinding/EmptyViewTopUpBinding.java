package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * This binding exposes only the emptyView container and has no rootView field, unlike the other
 * bindings here.
 */
public final class EmptyViewTopUpBinding {
  @NonNull
  public final LinearLayout emptyView;

  public EmptyViewTopUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView emptyStatusTextView1, @NonNull TextView emptyStatusTextView2,
      @NonNull LinearLayout emptyView, @NonNull ImageView emptyViewImg) {
    this.emptyView = emptyView;
  }
}
