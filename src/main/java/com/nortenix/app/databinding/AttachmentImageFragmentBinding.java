package com.nortenix.app.databinding;

import androidx.annotation.NonNull;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public final class AttachmentImageFragmentBinding {
  @NonNull
  public final SubsamplingScaleImageView rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  /**
   * Both arguments are SubsamplingScaleImageView, so the compiler cannot catch them being passed
   * in the wrong order.
   */
  public AttachmentImageFragmentBinding(@NonNull SubsamplingScaleImageView rootView,
      @NonNull SubsamplingScaleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }
}
