/*
 * Gives typed access to the views of the item_ticket_upcoming card. Besides the route section,
 * details section and ticket code, it exposes two MaterialButtons under the cancel and download
 * IDs. inflate builds the tree and calls bind. bind checks each required child in a fixed order,
 * wraps the two included sections in LayoutFromToBinding and TicketDetailsBinding, and throws a
 * NullPointerException naming the first missing ID.
 */
package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nortenix.app.R;

public final class ItemTicketUpcomingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnDownload;

  @NonNull
  public final LayoutFromToBinding lytFromTo;

  @NonNull
  public final TicketDetailsBinding serviceDetails;

  @NonNull
  public final TextView tvTicketCode;

  @SuppressLint("ResourceType")
  public ItemTicketUpcomingBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnDownload,
      @NonNull View divider3, @NonNull LayoutFromToBinding lytFromTo,
      @NonNull TicketDetailsBinding serviceDetails, @NonNull TextView tvTicketCode) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDownload = btnDownload;
    this.lytFromTo = lytFromTo;
    this.serviceDetails = serviceDetails;
    this.tvTicketCode = tvTicketCode;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout parameters from parent without being attached to it. addView attaches
    // it only when attachToParent is true, and that case requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_ticket_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketUpcomingBinding bind(@NonNull View rootView) {
    int id;
    // The two buttons are checked first, so when several views are missing the error always names
    // the earliest in this order. For example, with both btnCancel and tvTicketCode absent, the
    // message names btnCancel.
    missingId: {
      id = R.id.btnCancel;
      MaterialButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDownload;
      MaterialButton btnDownload = rootView.findViewById(id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = rootView.findViewById(id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.lytFromTo;
      View lytFromTo = rootView.findViewById(id);
      if (lytFromTo == null) {
        break missingId;
      }
      // Binding the included route section here can itself throw for one of its inner IDs, before
      // serviceDetails is looked up.
      LayoutFromToBinding binding_lytFromTo = LayoutFromToBinding.bind(lytFromTo);

      id = R.id.serviceDetails;
      View serviceDetails = rootView.findViewById(id);
      if (serviceDetails == null) {
        break missingId;
      }
      TicketDetailsBinding binding_serviceDetails = TicketDetailsBinding.bind(serviceDetails);

      id = R.id.tvTicketCode;
      TextView tvTicketCode = rootView.findViewById(id);
      if (tvTicketCode == null) {
        break missingId;
      }

      // The root is cast to CardView only after all lookups succeed, so a root of another class
      // fails with ClassCastException rather than the missing-view error.
      return new ItemTicketUpcomingBinding((CardView) rootView, btnCancel, btnDownload, divider3,
          binding_lytFromTo, binding_serviceDetails, tvTicketCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName converts the ID left in id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
