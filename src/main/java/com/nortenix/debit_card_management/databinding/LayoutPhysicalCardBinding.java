/*
 * Gives typed access to the views of the physical-card layout. Both inflate methods build
 * R.layout.layout_physical_card and pass its root to bind, which looks up each required child by
 * ID and throws on the first one that is absent. Callers holding an already inflated view can call
 * bind directly. The resulting object keeps the root FrameLayout and the status icon, card image,
 * card-type icon, and the number, CVV, expiry and name text views in final fields.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutPhysicalCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView icCardStatus;

  public final ImageView imgCardPhysical;

  public final ImageView ivCardType;

  public final TextView txtCardNumber;

  public final TextView txtCvv;

  public final TextView txtExpiryDate;

  public final TextView txtName;

  public LayoutPhysicalCardBinding(FrameLayout rootView, CardView cardView,
      ImageView icCardStatus, ImageView imgCardPhysical,
      ImageView ivCardType, LinearLayout linearExpiryPhysical,
      TextView txtCardNumber, TextView txtCvv, TextView txtExpiryDate,
      TextView txtName) {
    this.rootView = rootView;
    this.icCardStatus = icCardStatus;
    this.imgCardPhysical = imgCardPhysical;
    this.ivCardType = ivCardType;
    this.txtCardNumber = txtCardNumber;
    this.txtCvv = txtCvv;
    this.txtExpiryDate = txtExpiryDate;
    this.txtName = txtName;
  }

  /**
   * Checks the IDs in a fixed order and writes each into id before its lookup. A break out of the
   * labeled block therefore leaves id naming the first view that was not found. The success path
   * casts the root, so the view passed in must itself be a FrameLayout.
   */
  public static LayoutPhysicalCardBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(R.id.cardView);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.ic_card_status;
      ImageView icCardStatus = rootView.findViewById(R.id.ic_card_status);
      if (icCardStatus == null) {
        break missingId;
      }

      id = R.id.imgCardPhysical;
      ImageView imgCardPhysical = rootView.findViewById(R.id.imgCardPhysical);
      if (imgCardPhysical == null) {
        break missingId;
      }

      id = R.id.iv_card_type;
      ImageView ivCardType = rootView.findViewById(R.id.iv_card_type);
      if (ivCardType == null) {
        break missingId;
      }

      id = R.id.linearExpiryPhysical;
      LinearLayout linearExpiryPhysical = rootView.findViewById(R.id.linearExpiryPhysical);
      if (linearExpiryPhysical == null) {
        break missingId;
      }

      id = R.id.txtCardNumber;
      TextView txtCardNumber = rootView.findViewById(R.id.txtCardNumber);
      if (txtCardNumber == null) {
        break missingId;
      }

      id = R.id.txtCvv;
      TextView txtCvv = rootView.findViewById(R.id.txtCvv);
      if (txtCvv == null) {
        break missingId;
      }

      id = R.id.txtExpiryDate;
      TextView txtExpiryDate = rootView.findViewById(R.id.txtExpiryDate);
      if (txtExpiryDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(R.id.txtName);
      if (txtName == null) {
        break missingId;
      }

      return new LayoutPhysicalCardBinding((FrameLayout) rootView, cardView, icCardStatus,
          imgCardPhysical, ivCardType, linearExpiryPhysical, txtCardNumber, txtCvv, txtExpiryDate,
          txtName);
    }
    // Reached only through a break. The resource name, in package:type/entry form, makes the
    // exception message name the exact view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhysicalCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhysicalCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params. Attaching is then done by hand. When attachToParent is true, parent is
    // dereferenced and must be non-null.
    View root = inflater.inflate(R.layout.layout_physical_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
