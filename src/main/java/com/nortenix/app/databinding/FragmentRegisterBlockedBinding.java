package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentRegisterBlockedBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonClose;

  /**
   * Only buttonClose is kept. tvMobileNo, rewardIv and rewardTv are not reachable from this
   * binding.
   */
  public FragmentRegisterBlockedBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonClose, @NonNull TextView tvMobileNo, @NonNull ImageView rewardIv,
      @NonNull TextView rewardTv) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
  }
}
