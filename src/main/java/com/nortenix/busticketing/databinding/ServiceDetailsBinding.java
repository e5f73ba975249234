/*
 * Gives typed access to the service_details section: a book-seat button, a bus type text,
 * seats-left and time-error texts, and an included trip timeline. inflate builds the tree and
 * calls bind. bind finds each child in a fixed order and wraps the timeline in
 * LayoutTripDetailsBinding, so a missing view at either level aborts binding. TripItemBinding
 * binds its serviceDetails view through this class.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class ServiceDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBookSeat;

  @NonNull
  public final TextView busType;

  @NonNull
  public final LayoutTripDetailsBinding lytTripDetails;

  @NonNull
  public final TextView tvSeatsLeft;

  @NonNull
  public final TextView tvTimeError;

  public ServiceDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button btnBookSeat,
      @NonNull TextView busType, @NonNull LayoutTripDetailsBinding lytTripDetails,
      @NonNull TextView tvSeatsLeft, @NonNull TextView tvTimeError) {
    this.rootView = rootView;
    this.btnBookSeat = btnBookSeat;
    this.busType = busType;
    this.lytTripDetails = lytTripDetails;
    this.tvSeatsLeft = tvSeatsLeft;
    this.tvTimeError = tvTimeError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ServiceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout parameters without attaching it. The addView call
    // attaches it only when asked, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.service_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the ID of the first missing child, which
    // the message then reports.
    missingId: {
      id = R.id.btnBookSeat;
      // findViewById infers the declared type from the assignment, so a view of another class
      // under this ID throws ClassCastException here.
      Button btnBookSeat = rootView.findViewById(id);
      if (btnBookSeat == null) {
        break missingId;
      }

      id = R.id.busType;
      TextView busType = rootView.findViewById(id);
      if (busType == null) {
        break missingId;
      }

      id = R.id.lytTripDetails;
      View lytTripDetails = rootView.findViewById(id);
      if (lytTripDetails == null) {
        break missingId;
      }
      // LayoutTripDetailsBinding.bind checks eleven inner views and throws with its own missing ID
      // before tvSeatsLeft is looked up. For example, a missing oval2 is reported even if
      // tvSeatsLeft is also absent.
      LayoutTripDetailsBinding binding_lytTripDetails = LayoutTripDetailsBinding.bind(lytTripDetails);

      id = R.id.tvSeatsLeft;
      TextView tvSeatsLeft = rootView.findViewById(id);
      if (tvSeatsLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeError;
      TextView tvTimeError = rootView.findViewById(id);
      if (tvTimeError == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups succeed.
      return new ServiceDetailsBinding((LinearLayout) rootView, btnBookSeat, busType,
          binding_lytTripDetails, tvSeatsLeft, tvTimeError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName yields the full resource name of the missing ID for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
