/*
 * Binds a screen built around a ViewPager, add-more and done controls, a SmoothCheckBox, an
 * EmoticonsEditText, a keyboard FrameLayout, a RecyclerView of selected images and several
 * LinearLayout groups, all under a ConstraintLayout root. inflate loads
 * R.layout.camera_custom_caption. bind searches thirteen IDs in order and hands the toolbar view
 * to ToolbarBaseRegisterBinding.bind; the other toolbar-bearing screens use ToolbarBaseBinding
 * instead.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;
import com.nortenix.common.widgets.SmoothCheckBox;
import com.nortenix.keyboards.EmoticonsEditText;

/**
 * Ten child views plus the root are exposed; mainContainer, the toolbar and selectImageLL are
 * required by bind but not stored.
 */
public final class CameraCustomCaptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentViewPager;

  @NonNull
  public final ImageView btnAddMore;

  @NonNull
  public final Button btnDone;

  /**
   * Typed as the common module's SmoothCheckBox; a layout declaring another class under this ID
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final SmoothCheckBox checkbox;

  /**
   * Typed as EmoticonsEditText from the keyboards module, so the layout must use that class for
   * this ID.
   */
  @NonNull
  public final EmoticonsEditText editChatMessage;

  @NonNull
  public final FrameLayout keyboardContainer;

  @NonNull
  public final ImageView okImageButton;

  @NonNull
  public final RecyclerView selectedImagesRecyclerView;

  @NonNull
  public final LinearLayout swCompressImage;

  @NonNull
  public final LinearLayout typingContainer;

  /**
   * Parameter order mirrors bind's lookups, with the toolbar binding between mainContainer and
   * okImageButton.
   */
  public CameraCustomCaptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager attachmentViewPager, @NonNull ImageView btnAddMore, @NonNull Button btnDone,
      @NonNull SmoothCheckBox checkbox, @NonNull EmoticonsEditText editChatMessage,
      @NonNull FrameLayout keyboardContainer, @NonNull ConstraintLayout mainContainer,
      @NonNull ToolbarBaseRegisterBinding toolbar, @NonNull ImageView okImageButton,
      @NonNull LinearLayout selectImageLL, @NonNull RecyclerView selectedImagesRecyclerView,
      @NonNull LinearLayout swCompressImage, @NonNull LinearLayout typingContainer) {
    this.rootView = rootView;
    this.attachmentViewPager = attachmentViewPager;
    this.btnAddMore = btnAddMore;
    this.btnDone = btnDone;
    this.checkbox = checkbox;
    this.editChatMessage = editChatMessage;
    this.keyboardContainer = keyboardContainer;
    this.okImageButton = okImageButton;
    this.selectedImagesRecyclerView = selectedImagesRecyclerView;
    this.swCompressImage = swCompressImage;
    this.typingContainer = typingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraCustomCaptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraCustomCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only shapes layout params; addView then attaches the root
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.camera_custom_caption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraCustomCaptionBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched, which the error path reads after a break.
    int id;
    missingId: {
      id = R.id.attachmentViewPager;
      ViewPager attachmentViewPager = rootView.findViewById(id);
      if (attachmentViewPager == null) {
        break missingId;
      }

      id = R.id.btnAddMore;
      ImageView btnAddMore = rootView.findViewById(id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btnDone;
      Button btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.checkbox;
      SmoothCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editChatMessage;
      EmoticonsEditText editChatMessage = rootView.findViewById(id);
      if (editChatMessage == null) {
        break missingId;
      }

      id = R.id.keyboardContainer;
      FrameLayout keyboardContainer = rootView.findViewById(id);
      if (keyboardContainer == null) {
        break missingId;
      }

      // Must be a ConstraintLayout. Because findViewById also tests the view it is called on, this
      // resolves to the root itself if the root carries this ID.
      id = R.id.mainContainer;
      ConstraintLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar goes to ToolbarBaseRegisterBinding.bind, so the view found here must suit that
      // binding rather than ToolbarBaseBinding.
      ToolbarBaseRegisterBinding binding_toolbar = ToolbarBaseRegisterBinding.bind(toolbar);

      id = R.id.okImageButton;
      ImageView okImageButton = rootView.findViewById(id);
      if (okImageButton == null) {
        break missingId;
      }

      id = R.id.selectImageLL;
      LinearLayout selectImageLL = rootView.findViewById(id);
      if (selectImageLL == null) {
        break missingId;
      }

      id = R.id.selectedImagesRecyclerView;
      RecyclerView selectedImagesRecyclerView = rootView.findViewById(id);
      if (selectedImagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.swCompressImage;
      LinearLayout swCompressImage = rootView.findViewById(id);
      if (swCompressImage == null) {
        break missingId;
      }

      id = R.id.typingContainer;
      LinearLayout typingContainer = rootView.findViewById(id);
      if (typingContainer == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the ConstraintLayout cast can still throw
      // ClassCastException for another root type.
      return new CameraCustomCaptionBinding((ConstraintLayout) rootView, attachmentViewPager,
          btnAddMore, btnDone, checkbox, editChatMessage, keyboardContainer, mainContainer,
          binding_toolbar, okImageButton, selectImageLL, selectedImagesRecyclerView,
          swCompressImage, typingContainer);
    }
    // Example: if typingContainer, the last lookup, is the only one absent, id equals
    // R.id.typingContainer and the message shows its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
