package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Only rootView is kept. The myToolbar binding argument is not stored.
 */
public final class ActivityGetHelpBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityGetHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding myToolbar) {
    this.rootView = rootView;
  }
}
