package com.nortenix.app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Only rootView is kept. The toolbar binding and fragment container arguments are not stored in
 * any field.
 */
public final class ActivityBiomatricVerificationBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBiomatricVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
  }
}
