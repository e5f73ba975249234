package com.nortenix.debit_card_management.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentContainerChangePinBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is stored. The container view for the change-PIN flow must be looked up beneath
   * it.
   */
  public FragmentContainerChangePinBinding(@NonNull RelativeLayout rootView,
      @NonNull FragmentContainerView fragmentContainerView) {
    this.rootView = rootView;
  }
}
