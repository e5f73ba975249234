/*
 * Binds fragment_bill_info_bottom_sheet: a FrameLayout root containing a FrameLayout under
 * billInfoBottomSheet. inflate creates the tree, and bind requires that one id. It throws a
 * NullPointerException naming the id when it is absent; otherwise it wraps the root and the inner
 * frame.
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

public final class FragmentBillInfoBottomSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found through findViewById, which tests the root itself before its children, so the root would
   * be returned if it carried the billInfoBottomSheet id.
   */
  @NonNull
  public final FrameLayout billInfoBottomSheet;

  public FragmentBillInfoBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout billInfoBottomSheet) {
    this.rootView = rootView;
    this.billInfoBottomSheet = billInfoBottomSheet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. attachToParent true requires it to be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_bill_info_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillInfoBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.billInfoBottomSheet;
      FrameLayout billInfoBottomSheet = rootView.findViewById(id);
      if (billInfoBottomSheet == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to pass.
      return new FragmentBillInfoBottomSheetBinding((FrameLayout) rootView, billInfoBottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
