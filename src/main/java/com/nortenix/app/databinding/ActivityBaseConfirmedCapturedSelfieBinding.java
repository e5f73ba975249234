package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

/**
 * Holds the confirmed-selfie screen views. The imageView, linearLayout and myAppBar arguments are
 * taken but not stored.
 */
public final class ActivityBaseConfirmedCapturedSelfieBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final ConstraintLayout lytCameraUI;

  @NonNull
  public final Button okImageButton;

  /**
   * This is a TextView, not a Button, despite its name.
   */
  @NonNull
  public final TextView retryImageButton;

  public ActivityBaseConfirmedCapturedSelfieBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView fullImage, @NonNull ImageView imageView,
      @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout lytCameraUI,
      @NonNull ToolbarBaseRegisterBinding myAppBar, @NonNull Button okImageButton,
      @NonNull TextView retryImageButton) {
    this.rootView = rootView;
    this.fullImage = fullImage;
    this.lytCameraUI = lytCameraUI;
    this.okImageButton = okImageButton;
    this.retryImageButton = retryImageButton;
  }
}
