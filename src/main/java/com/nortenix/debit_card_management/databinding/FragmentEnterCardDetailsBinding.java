/*
 * Binds fragment_enter_card_details. bind requires btnNext, etCardNumber, etCvc, etExpiryDate and
 * txtTestCardNo, in that order, and throws NullPointerException naming the first one that is
 * absent. The instance keeps the RelativeLayout root, btnNext, etCardNumber and txtTestCardNo.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentEnterCardDetailsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final TextView txtTestCardNo;

  /**
   * etCvc and etExpiryDate are checked by bind but have no field.
   */
  public FragmentEnterCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etCardNumber, @NonNull EditText etCvc,
      @NonNull EditText etExpiryDate, @NonNull TextView txtTestCardNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCardNumber = etCardNumber;
    this.txtTestCardNo = txtTestCardNo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_card_details, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCardDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      // The EditText lookups cast implicitly, so a view of another class under these IDs throws
      // ClassCastException instead of breaking out.
      id = R.id.etCardNumber;
      EditText etCardNumber = rootView.findViewById(id);
      if (etCardNumber == null) {
        break missingId;
      }

      id = R.id.etCvc;
      EditText etCvc = rootView.findViewById(id);
      if (etCvc == null) {
        break missingId;
      }

      id = R.id.etExpiryDate;
      EditText etExpiryDate = rootView.findViewById(id);
      if (etExpiryDate == null) {
        break missingId;
      }

      // For example, if etCvc and txtTestCardNo are both absent, the break at etCvc leaves id
      // there, and only etCvc is named.
      id = R.id.txtTestCardNo;
      TextView txtTestCardNo = rootView.findViewById(id);
      if (txtTestCardNo == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root.
      return new FragmentEnterCardDetailsBinding((RelativeLayout) rootView, btnNext, etCardNumber,
          etCvc, etExpiryDate, txtTestCardNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
