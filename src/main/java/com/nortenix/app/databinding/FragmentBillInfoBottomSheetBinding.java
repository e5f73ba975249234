package com.nortenix.app.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Binds a bottom sheet whose root and sheet container are both FrameLayouts.
 */
public final class FragmentBillInfoBottomSheetBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same type as rootView, so only the constructor argument order tells the two apart.
   */
  @NonNull
  public final FrameLayout billInfoBottomSheet;

  public FragmentBillInfoBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout billInfoBottomSheet) {
    this.rootView = rootView;
    this.billInfoBottomSheet = billInfoBottomSheet;
  }
}
