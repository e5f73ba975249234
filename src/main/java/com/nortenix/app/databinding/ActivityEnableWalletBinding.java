package com.nortenix.app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

/**
 * Unlike most bindings here, this one keeps the toolbar binding and the fragment container. Every
 * argument is stored in the field of the same name.
 */
public final class ActivityEnableWalletBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lytLoading;

  @NonNull
  public final ToolbarBaseRegisterBinding myAppBar;

  @NonNull
  public final FragmentContainerView navHostFragment;

  public ActivityEnableWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lytLoading, @NonNull ToolbarBaseRegisterBinding myAppBar,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.lytLoading = lytLoading;
    this.myAppBar = myAppBar;
    this.navHostFragment = navHostFragment;
  }
}
