package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Exposes only the ConstraintLayout root. It is final and declared non-null, so callers can read
 * it without a null check.
 */
public final class ActivityTopUpMainBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityTopUpMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding toolbar, @NonNull FragmentContainerView fragmentView) {
    this.rootView = rootView;
  }
}
