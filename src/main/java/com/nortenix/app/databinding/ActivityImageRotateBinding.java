package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.theartofdev.edmodo.cropper.CropImageView;

/**
 * Holds the image rotate screen views. btnCancel and btnDone are TextViews, and imageView is a
 * cropper CropImageView.
 */
public final class ActivityImageRotateBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ImageView btnRotate;

  @NonNull
  public final CropImageView imageView;

  public ActivityImageRotateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDone, @NonNull ImageView btnRotate,
      @NonNull CropImageView imageView, @Nullable LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnRotate = btnRotate;
    this.imageView = imageView;
  }
}
