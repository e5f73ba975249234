/*
 * Binds the quick_pay_contact_profile_bottom_sheet layout, a FrameLayout root that contains a
 * second FrameLayout, contactProfileBottomSheet. bind requires and exposes that child. inflate
 * creates the tree and delegates to bind, which throws a NullPointerException naming the id when
 * the child is missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class QuickPayContactProfileBottomSheetBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * findViewById checks the view it is called on before its descendants, so if the root itself
   * carried this id, this field and rootView would be the same FrameLayout.
   */
  public final FrameLayout contactProfileBottomSheet;

  public QuickPayContactProfileBottomSheetBinding(FrameLayout rootView, FrameLayout contactProfileBottomSheet) {
    this.rootView = rootView;
    this.contactProfileBottomSheet = contactProfileBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickPayContactProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickPayContactProfileBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the FrameLayout root; it is attached to parent by
    // hand only when asked for.
    View root = inflater.inflate(R.layout.quick_pay_contact_profile_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickPayContactProfileBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contactProfileBottomSheet;
      FrameLayout contactProfileBottomSheet = rootView.findViewById(id);
      if (contactProfileBottomSheet == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new QuickPayContactProfileBottomSheetBinding((FrameLayout) rootView,
          contactProfileBottomSheet);
    }
    // Reached only when the single lookup above failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
