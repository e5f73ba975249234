package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * The root field is rootView_. The separate root and myToolbar arguments are not stored.
 */
public final class ActivityDisputeDetailsBinding {
  @NonNull
  public final LinearLayout rootView_;

  public ActivityDisputeDetailsBinding(@NonNull LinearLayout rootView_,
      @NonNull ToolbarBaseBinding myToolbar, @NonNull LinearLayout root) {
    this.rootView_ = rootView_;
  }
}
