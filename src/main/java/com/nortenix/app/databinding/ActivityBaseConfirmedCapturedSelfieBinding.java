/*
 * Turns the activity_base_confirmed_captured_selfie layout into an object with typed view
 * references. Both inflate overloads produce the layout's root view and pass it to bind. bind
 * resolves seven child ids in a fixed order, wraps the myAppBar view in ToolbarBaseRegisterBinding
 * and calls the constructor. The first id that cannot be found stops the lookup with a
 * NullPointerException naming it. Callers read fullImage, lytCameraUI, okImageButton and
 * retryImageButton from the result, and getRoot returns the RelativeLayout that bind received.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;

public final class ActivityBaseConfirmedCapturedSelfieBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView fullImage;

  @NonNull
  public final ConstraintLayout lytCameraUI;

  @NonNull
  public final Button okImageButton;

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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseConfirmedCapturedSelfieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseConfirmedCapturedSelfieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root, which bind then
    // casts; with true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.activity_base_confirmed_captured_selfie, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseConfirmedCapturedSelfieBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the one that
    // failed. For example, if fullImage is found but imageView is not, the exception names the
    // imageView id and the later ids are never checked.
    missingId: {
      id = R.id.fullImage;
      ImageView fullImage = rootView.findViewById(id);
      if (fullImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.lytCameraUI;
      ConstraintLayout lytCameraUI = rootView.findViewById(id);
      if (lytCameraUI == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      ToolbarBaseRegisterBinding binding_myAppBar = ToolbarBaseRegisterBinding.bind(myAppBar);

      id = R.id.okImageButton;
      Button okImageButton = rootView.findViewById(id);
      if (okImageButton == null) {
        break missingId;
      }

      id = R.id.retryImageButton;
      TextView retryImageButton = rootView.findViewById(id);
      if (retryImageButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view given to bind is not a RelativeLayout.
      return new ActivityBaseConfirmedCapturedSelfieBinding((RelativeLayout) rootView, fullImage,
          imageView, linearLayout, lytCameraUI, binding_myAppBar, okImageButton, retryImageButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
