package com.nortenix.debit_card_management.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class FragmentViewpagerDebitCardBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * ivCard and ivCardVirtual hold nested binding objects, not views. Any view calls must go
   * through those bindings.
   */
  @NonNull
  public final LayoutPhysicalCardBinding ivCard;

  @NonNull
  public final LayoutVisaVirtualCardBinding ivCardVirtual;

  public FragmentViewpagerDebitCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivCardCircle, @NonNull LayoutPhysicalCardBinding ivCard,
      @NonNull LayoutVisaVirtualCardBinding ivCardVirtual, @NonNull FrameLayout lytCards) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivCardVirtual = ivCardVirtual;
  }
}
