package com.nortenix.app.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Keeps rootView and fragmentContainer, which is a plain FrameLayout here. The myAppBar toolbar
 * binding argument is not stored.
 */
public final class ActivityChangeMobileNumberBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public ActivityChangeMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarBaseBinding myAppBar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }
}
