package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * The root field is rootView_. The root and myToolbar arguments are accepted but not stored.
 */
public final class ActivityNewDisputeMainBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  public ActivityNewDisputeMainBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ToolbarBaseBinding myToolbar, @NonNull ConstraintLayout root) {
    this.rootView_ = rootView_;
  }
}
