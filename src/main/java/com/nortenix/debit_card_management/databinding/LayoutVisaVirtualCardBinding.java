/*
 * Binds the views of the Visa virtual card layout, R.layout.layout_visa_virtual_card, to typed
 * fields. The inflate overloads inflate the layout, optionally add it to a parent, and always
 * finish through bind. bind resolves ten child IDs, including the virtual toggle text and the
 * expiry row, and returns a binding only when all of them exist. Otherwise it throws a
 * NullPointerException naming the missing resource. The fields mirror the physical-card binding
 * but use the Virtual-suffixed IDs, so code can hold either binding and reach the same kinds of
 * views.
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

public final class LayoutVisaVirtualCardBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView icCardStatusVirtual;

  public final ImageView imgCardVirtual;

  public final ImageView ivCardTypeVirtual;

  public final TextView txtCardNumberVirtual;

  public final TextView txtCvvVirtual;

  public final TextView txtExpiryDateVirtual;

  public final TextView txtNameVirtual;

  /**
   * Stores the root and seven of the views bind resolves. The field values are fixed once the
   * constructor returns.
   */
  public LayoutVisaVirtualCardBinding(FrameLayout rootView, CardView cardView,
      ImageView icCardStatusVirtual, ImageView imgCardVirtual,
      ImageView ivCardTypeVirtual, TextView txtVirtualToggle,
      LinearLayout linearExpiryVirtual, TextView txtCardNumberVirtual,
      TextView txtCvvVirtual, TextView txtExpiryDateVirtual,
      TextView txtNameVirtual) {
    this.rootView = rootView;
    this.icCardStatusVirtual = icCardStatusVirtual;
    this.imgCardVirtual = imgCardVirtual;
    this.ivCardTypeVirtual = ivCardTypeVirtual;
    this.txtCardNumberVirtual = txtCardNumberVirtual;
    this.txtCvvVirtual = txtCvvVirtual;
    this.txtExpiryDateVirtual = txtExpiryDateVirtual;
    this.txtNameVirtual = txtNameVirtual;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVisaVirtualCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for a detached binding: no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVisaVirtualCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent provide layout params without the
    // inflater adding the view. The explicit addView below then attaches it only on request. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_visa_virtual_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup reuses the local id, so findViewById and the error path refer to the same value.
   * If, for example, txtVirtualToggle is absent, id still holds R.id.txtVirtualToggle when control
   * leaves the block. The views after it are then never looked up.
   */
  @NonNull
  public static LayoutVisaVirtualCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icCardStatusVirtual;
      ImageView icCardStatusVirtual = rootView.findViewById(id);
      if (icCardStatusVirtual == null) {
        break missingId;
      }

      id = R.id.imgCardVirtual;
      ImageView imgCardVirtual = rootView.findViewById(id);
      if (imgCardVirtual == null) {
        break missingId;
      }

      id = R.id.ivCardTypeVirtual;
      ImageView ivCardTypeVirtual = rootView.findViewById(id);
      if (ivCardTypeVirtual == null) {
        break missingId;
      }

      id = R.id.txtVirtualToggle;
      TextView txtVirtualToggle = rootView.findViewById(id);
      if (txtVirtualToggle == null) {
        break missingId;
      }

      id = R.id.linearExpiryVirtual;
      LinearLayout linearExpiryVirtual = rootView.findViewById(id);
      if (linearExpiryVirtual == null) {
        break missingId;
      }

      id = R.id.txtCardNumberVirtual;
      TextView txtCardNumberVirtual = rootView.findViewById(id);
      if (txtCardNumberVirtual == null) {
        break missingId;
      }

      id = R.id.txtCvvVirtual;
      TextView txtCvvVirtual = rootView.findViewById(id);
      if (txtCvvVirtual == null) {
        break missingId;
      }

      id = R.id.txtExpiryDateVirtual;
      TextView txtExpiryDateVirtual = rootView.findViewById(id);
      if (txtExpiryDateVirtual == null) {
        break missingId;
      }

      id = R.id.txtNameVirtual;
      TextView txtNameVirtual = rootView.findViewById(id);
      if (txtNameVirtual == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. A different root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new LayoutVisaVirtualCardBinding((FrameLayout) rootView, cardView, icCardStatusVirtual,
          imgCardVirtual, ivCardTypeVirtual, txtVirtualToggle, linearExpiryVirtual,
          txtCardNumberVirtual, txtCvvVirtual, txtExpiryDateVirtual, txtNameVirtual);
    }
    // Only a break reaches this point; a full match returns inside the block above.
    // getResourceName turns the numeric ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
