package com.nortenix.debit_card_management.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerOrderCardBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is stored. The container view for the order-card flow must be looked up beneath
   * it.
   */
  public FragmentContainerOrderCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }
}
