package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentRegisterSuccessBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckOutApp;

  @NonNull
  public final Button btnCreateWallet;

  /**
   * Only the two buttons are kept with rootView. ivImage, tvMobileNo and tvSuccessTitle are not
   * reachable from this binding.
   */
  public FragmentRegisterSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCheckOutApp, @NonNull Button btnCreateWallet,
      @NonNull ImageView ivImage, @NonNull TextView tvMobileNo,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnCheckOutApp = btnCheckOutApp;
    this.btnCreateWallet = btnCreateWallet;
  }
}
