/*
 * Binds the activity_image_rotate layout beneath a RelativeLayout root. It exposes btnCancel and
 * btnDone as TextViews, btnRotate as an ImageView, and a CropImageView under the imageView id.
 * bind checks five ids in order, ending with linearLayout, and throws a NullPointerException
 * naming the first one missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityImageRotateBinding implements ViewBinding {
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

  /**
   * btnCancel and btnDone are both TextView and adjacent here and in bind's call, so swapping them
   * compiles and reverses the two fields.
   */
  public ActivityImageRotateBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnDone, @NonNull ImageView btnRotate,
      @NonNull CropImageView imageView, @Nullable LinearLayout linearLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnRotate = btnRotate;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the layout root, which bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_image_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageRotateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnRotate;
      ImageView btnRotate = rootView.findViewById(id);
      if (btnRotate == null) {
        break missingId;
      }

      id = R.id.imageView;
      // The imageView id must hold a CropImageView; a plain ImageView there would fail with
      // ClassCastException at assignment.
      CropImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // linearLayout must be present as well, or bind stops here with its id in the message.
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      return new ActivityImageRotateBinding((RelativeLayout) rootView, btnCancel, btnDone,
          btnRotate, imageView, linearLayout);
    }
    // Converts the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
