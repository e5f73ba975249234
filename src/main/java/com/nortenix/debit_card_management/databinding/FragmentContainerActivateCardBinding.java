package com.nortenix.debit_card_management.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerActivateCardBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is kept, so the FragmentContainerView passed in is not reachable through this
   * binding.
   */
  public FragmentContainerActivateCardBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }
}
