package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Only rootView is kept. The myToolbar toolbar binding argument is never stored.
 */
public final class ActivityIbftBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityIbftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding myToolbar) {
    this.rootView = rootView;
  }
}
