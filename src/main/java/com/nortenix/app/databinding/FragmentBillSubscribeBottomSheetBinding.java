/*
 * Binds fragment_bill_subscribe_bottom_sheet, a LinearLayout root with a MaterialButton, an
 * EditText and a TextView. inflate builds the tree, and bind looks up btnSave, etAlias and tvTitle
 * in that order. If all are found, it constructs the binding holding the root, the button and the
 * text field. Otherwise it throws a NullPointerException naming the first id missing.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nortenix.app.R;

public final class FragmentBillSubscribeBottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Requires a MaterialButton under btnSave; a plain Button there fails the assignment in bind.
   */
  @NonNull
  public final MaterialButton btnSave;

  /**
   * Any EditText subclass satisfies this field's type.
   */
  @NonNull
  public final EditText etAlias;

  public FragmentBillSubscribeBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull EditText etAlias, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etAlias = etAlias;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillSubscribeBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillSubscribeBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_bill_subscribe_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillSubscribeBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnSave is checked first, so its absence is reported even if etAlias and tvTitle are also
      // missing.
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etAlias;
      EditText etAlias = rootView.findViewById(id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBillSubscribeBottomSheetBinding((LinearLayout) rootView, btnSave, etAlias,
          tvTitle);
    }
    // Only a break gets here, and the message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
