package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

/**
 * Keeps rootView and lytToolbar. The myAppBar binding and the nhfCreateMpin fragment container are
 * not stored.
 */
public final class ActivityCreateMpinNewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout lytToolbar;

  public ActivityCreateMpinNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout lytToolbar, @NonNull ToolbarBaseRegisterBinding myAppBar,
      @NonNull FragmentContainerView nhfCreateMpin) {
    this.rootView = rootView;
    this.lytToolbar = lytToolbar;
  }
}
