/*
 * Gives typed access to the views of the item_ticket_cancelled card. inflate builds the view tree
 * and passes its root to bind. bind finds each required child by ID in a fixed order and wraps the
 * two included sections in LayoutFromToBinding and TicketDetailsBinding. It throws a
 * NullPointerException naming the first ID it cannot find, so a built instance always has every
 * field set.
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

import com.nortenix.app.R;

public final class ItemTicketCancelledBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LayoutFromToBinding lytFromTo;

  @NonNull
  public final TicketDetailsBinding serviceDetails;

  @NonNull
  public final TextView tvTicketCode;

  @SuppressLint("ResourceType")
  public ItemTicketCancelledBinding(@NonNull CardView rootView, @NonNull View divider1,
      @NonNull LayoutFromToBinding lytFromTo, @NonNull TicketDetailsBinding serviceDetails,
      @NonNull TextView tvTicketCode) {
    this.rootView = rootView;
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
  public static ItemTicketCancelledBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketCancelledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters that suit it. Attaching is left
    // to addView below, so the method returns the inflated card rather than the parent. Passing
    // attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_cancelled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketCancelledBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so breaking out of this block leaves it naming the
    // first child not found. For example, if divider1 exists but lytFromTo does not, id is still
    // R.id.lytFromTo when the error is built.
    missingId: {
      id = R.id.divider1;
      View divider1 = rootView.findViewById(id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.lytFromTo;
      View lytFromTo = rootView.findViewById(id);
      if (lytFromTo == null) {
        break missingId;
      }
      // The nested bind checks the route section's own children and throws with one of their IDs
      // if any is absent, before serviceDetails is looked up.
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

      return new ItemTicketCancelledBinding((CardView) rootView, divider1, binding_lytFromTo,
          binding_serviceDetails, tvTicketCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name, so the message names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
