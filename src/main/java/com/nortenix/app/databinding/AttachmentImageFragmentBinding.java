/*
 * Binds a layout whose sole element is a SubsamplingScaleImageView, so rootView and imageView
 * refer to the same object. inflate loads R.layout.attachment_image_fragment, and bind simply
 * casts the root without any ID search.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.nortenix.app.R;

public final class AttachmentImageFragmentBinding implements ViewBinding {
  @NonNull
  public final SubsamplingScaleImageView rootView;

  /**
   * Same instance as rootView, since bind passes one cast view for both parameters.
   */
  @NonNull
  public final SubsamplingScaleImageView imageView;

  public AttachmentImageFragmentBinding(@NonNull SubsamplingScaleImageView rootView,
      @NonNull SubsamplingScaleImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public SubsamplingScaleImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttachmentImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation followed by an optional addView; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.attachment_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentImageFragmentBinding bind(@NonNull View rootView) {
    // No ID lookup happens, so there is no missing-view error; a root of another type throws
    // ClassCastException instead.
    SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) rootView;
    return new AttachmentImageFragmentBinding((SubsamplingScaleImageView) rootView, imageView);
  }
}
