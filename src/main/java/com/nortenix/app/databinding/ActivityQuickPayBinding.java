package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Only rootView is kept. The myAppBar toolbar binding argument is not stored.
 */
public final class ActivityQuickPayBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityQuickPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding myAppBar) {
    this.rootView = rootView;
  }
}
