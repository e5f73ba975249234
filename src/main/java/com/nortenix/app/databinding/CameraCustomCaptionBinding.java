package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nortenix.common.databinding.ToolbarBaseRegisterBinding;
import com.nortenix.common.widgets.SmoothCheckBox;
import com.nortenix.keyboards.EmoticonsEditText;

/**
 * Caption screen views. editChatMessage is an EmoticonsEditText and checkbox is a SmoothCheckBox,
 * so replacing either with a stock widget changes the field type callers see.
 */
public final class CameraCustomCaptionBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager attachmentViewPager;

  @NonNull
  public final ImageView btnAddMore;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final SmoothCheckBox checkbox;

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
   * btnAddMore and okImageButton are both ImageView. selectImageLL, swCompressImage and
   * typingContainer are all LinearLayout. Position alone decides which view each field gets. The
   * toolbar here is ToolbarBaseRegisterBinding, not ToolbarBaseBinding.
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
}
