/*
 * Gives typed access to the ticket_details section: departure date, seat numbers, service and type
 * texts, plus an included trip timeline. ItemTicketCancelledBinding, ItemTicketExpiredBinding and
 * ItemTicketUpcomingBinding bind their serviceDetails view through this class. bind checks the
 * timeline first, wrapping it in LayoutTripDetailsBinding, and then each text view in a fixed
 * order. It throws a NullPointerException naming the first ID it cannot find.
 */
package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class TicketDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutTripDetailsBinding lytTripDetails;

  @NonNull
  public final TextView tvDepartDate;

  @NonNull
  public final TextView tvSeatNumbers;

  @NonNull
  public final TextView tvService;

  @NonNull
  public final TextView tvType;

  /**
   * tvServiceTitle and tvServiceType are required by bind and passed in here, but only the other
   * four text views and the timeline are stored.
   */
  public TicketDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTripDetailsBinding lytTripDetails, @NonNull TextView tvDepartDate,
      @NonNull TextView tvSeatNumbers, @NonNull TextView tvService, @NonNull TextView tvServiceTitle,
      @NonNull TextView tvServiceType, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.lytTripDetails = lytTripDetails;
    this.tvDepartDate = tvDepartDate;
    this.tvSeatNumbers = tvSeatNumbers;
    this.tvService = tvService;
    this.tvType = tvType;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static TicketDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id first, so after a break id names the earliest missing view.
    // For example, with tvSeatNumbers absent, the message names tvSeatNumbers even if tvType is
    // absent too.
    missingId: {
      id = R.id.lytTripDetails;
      View lytTripDetails = rootView.findViewById(id);
      if (lytTripDetails == null) {
        break missingId;
      }
      // The timeline is bound before any text view here, so a missing view inside it is reported
      // ahead of any missing text view in this section.
      LayoutTripDetailsBinding binding_lytTripDetails = LayoutTripDetailsBinding.bind(lytTripDetails);

      id = R.id.tvDepartDate;
      // The cast happens before the null check; null passes through, while a non-TextView under
      // this ID throws ClassCastException.
      TextView tvDepartDate = (TextView) rootView.findViewById(id);
      if (tvDepartDate == null) {
        break missingId;
      }

      id = R.id.tvSeatNumbers;
      TextView tvSeatNumbers = (TextView) rootView.findViewById(id);
      if (tvSeatNumbers == null) {
        break missingId;
      }

      id = R.id.tvService;
      TextView tvService = (TextView) rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = (TextView) rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      id = R.id.tvServiceType;
      TextView tvServiceType = (TextView) rootView.findViewById(id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = (TextView) rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once every lookup has succeeded.
      return new TicketDetailsBinding((LinearLayout) rootView, binding_lytTripDetails, tvDepartDate,
          tvSeatNumbers, tvService, tvServiceTitle, tvServiceType, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the stored ID to its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides the root's layout parameters without attaching it. addView attaches it
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ticket_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
