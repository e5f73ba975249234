package com.nortenix.app.databinding;

import android.widget.FrameLayout;

/**
 * Holds rootView and the contactProfileBottomSheet FrameLayout, each passed in separately.
 */
public final class QuickPayContactProfileBottomSheetBinding {
  public final FrameLayout rootView;

  public final FrameLayout contactProfileBottomSheet;

  public QuickPayContactProfileBottomSheetBinding(FrameLayout rootView, FrameLayout contactProfileBottomSheet) {
    this.rootView = rootView;
    this.contactProfileBottomSheet = contactProfileBottomSheet;
  }
}
