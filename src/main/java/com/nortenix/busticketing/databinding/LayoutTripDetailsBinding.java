/*
 * Gives typed access to the trip timeline in layout_trip_details. The timeline has titles, times
 * and descriptions for departure and arrival under a RelativeLayout root. ServiceDetailsBinding
 * and TicketDetailsBinding bind their included lytTripDetails view through this class. bind also
 * requires lytArrival, lytDeparture, oval1, oval2 and viewLine to exist, although only the six
 * text views are kept as fields. The first missing ID ends binding with a NullPointerException.
 */
package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutTripDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView arrivalDesc;

  @NonNull
  public final TextView departureDesc;

  @NonNull
  public final TextView detailsArrivalTime;

  @NonNull
  public final TextView detailsArrivalTitle;

  @NonNull
  public final TextView detailsDepartureTime;

  @NonNull
  public final TextView detailsDepartureTitle;

  /**
   * The last five view arguments are taken so that bind can pass every required view. Only
   * rootView and the six text views are stored on the instance.
   */
  public LayoutTripDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView arrivalDesc, @NonNull TextView departureDesc,
      @NonNull TextView detailsArrivalTime, @NonNull TextView detailsArrivalTitle,
      @NonNull TextView detailsDepartureTime, @NonNull TextView detailsDepartureTitle,
      @NonNull LinearLayout lytArrival, @NonNull LinearLayout lytDeparture,
      @NonNull ImageView oval1, @NonNull ImageView oval2, @NonNull View viewLine) {
    this.rootView = rootView;
    this.arrivalDesc = arrivalDesc;
    this.departureDesc = departureDesc;
    this.detailsArrivalTime = detailsArrivalTime;
    this.detailsArrivalTitle = detailsArrivalTitle;
    this.detailsDepartureTime = detailsDepartureTime;
    this.detailsDepartureTitle = detailsDepartureTitle;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static LayoutTripDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each one records its ID in id first. The error therefore
    // always reports the earliest missing view; for example, with both oval1 and viewLine absent,
    // it names oval1.
    missingId: {
      id = R.id.arrivalDesc;
      // A view of another class under one of these IDs fails with ClassCastException at the cast,
      // not with the missing-view error.
      TextView arrivalDesc = (TextView) rootView.findViewById(id);
      if (arrivalDesc == null) {
        break missingId;
      }

      id = R.id.departureDesc;
      TextView departureDesc = (TextView) rootView.findViewById(id);
      if (departureDesc == null) {
        break missingId;
      }

      id = R.id.detailsArrivalTime;
      TextView detailsArrivalTime = (TextView) rootView.findViewById(id);
      if (detailsArrivalTime == null) {
        break missingId;
      }

      id = R.id.detailsArrivalTitle;
      TextView detailsArrivalTitle = (TextView) rootView.findViewById(id);
      if (detailsArrivalTitle == null) {
        break missingId;
      }

      id = R.id.detailsDepartureTime;
      TextView detailsDepartureTime = (TextView) rootView.findViewById(id);
      if (detailsDepartureTime == null) {
        break missingId;
      }

      id = R.id.detailsDepartureTitle;
      TextView detailsDepartureTitle = (TextView) rootView.findViewById(id);
      if (detailsDepartureTitle == null) {
        break missingId;
      }

      // These two containers and the three views after them are only checked for presence, so the
      // layout must keep all five IDs or every bind of it fails.
      id = R.id.lytArrival;
      LinearLayout lytArrival = (LinearLayout) rootView.findViewById(id);
      if (lytArrival == null) {
        break missingId;
      }

      id = R.id.lytDeparture;
      LinearLayout lytDeparture = (LinearLayout) rootView.findViewById(id);
      if (lytDeparture == null) {
        break missingId;
      }

      id = R.id.oval1;
      ImageView oval1 = (ImageView) rootView.findViewById(id);
      if (oval1 == null) {
        break missingId;
      }

      id = R.id.oval2;
      ImageView oval2 = (ImageView) rootView.findViewById(id);
      if (oval2 == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eleven lookups succeed.
      return new LayoutTripDetailsBinding((RelativeLayout) rootView, arrivalDesc, departureDesc,
          detailsArrivalTime, detailsArrivalTitle, detailsDepartureTime, detailsDepartureTitle,
          lytArrival, lytDeparture, oval1, oval2, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the stored ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTripDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the root being attached to it. addView
    // attaches it only when attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trip_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
