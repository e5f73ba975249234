package com.nortenix.app.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityVerifySecQuesBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Only the LinearLayout root is exposed. It must be non-null and cannot be reassigned after
   * construction.
   */
  public ActivityVerifySecQuesBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBaseBinding toolbar,
      @NonNull FragmentContainerView verifySecurityQuestionsFragment) {
    this.rootView = rootView;
  }
}
