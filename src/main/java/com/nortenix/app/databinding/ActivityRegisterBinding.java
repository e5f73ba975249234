package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

/**
 * Keeps rootView and lytToolbar, which are both LinearLayouts, so swapping them still compiles.
 * myAppBar is not stored.
 */
public final class ActivityRegisterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lytToolbar;

  public ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lytToolbar,
      @NonNull ToolbarBaseRegisterBinding myAppBar) {
    this.rootView = rootView;
    this.lytToolbar = lytToolbar;
  }
}
