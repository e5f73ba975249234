/*
 * Gives typed access to the route section of the layout_from_to layout. That section holds images,
 * departure and arrival times, a duration, a days label and two fare texts.
 * ItemTicketCancelledBinding, ItemTicketExpiredBinding, ItemTicketUpcomingBinding and
 * TripItemBinding all call bind on an included view of this layout, so a view missing here makes
 * each of their bind calls fail. bind looks up every required child in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class LayoutFromToBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView busThumb;

  @NonNull
  public final ImageView imgTimeError;

  @NonNull
  public final TextView originalFare;

  @NonNull
  public final TextView tvArrivalSug;

  @NonNull
  public final TextView tvArrivalTime;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDepartureSug;

  @NonNull
  public final TextView tvDepartureTime;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFare;

  /**
   * rootView and lytRoot receive the same LinearLayout from bind. Only rootView is kept, and
   * callers reach it through getRoot.
   */
  public LayoutFromToBinding(@NonNull LinearLayout rootView, @NonNull ImageView busThumb,
      @NonNull ImageView imgFromTo, @NonNull ImageView imgTimeError,
      @NonNull LinearLayout lytRoot, @NonNull TextView originalFare,
      @NonNull TextView tvArrivalSug, @NonNull TextView tvArrivalTime, @NonNull TextView tvDays,
      @NonNull TextView tvDepartureSug, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvDuration, @NonNull TextView tvFare) {
    this.rootView = rootView;
    this.busThumb = busThumb;
    this.imgTimeError = imgTimeError;
    this.originalFare = originalFare;
    this.tvArrivalSug = tvArrivalSug;
    this.tvArrivalTime = tvArrivalTime;
    this.tvDays = tvDays;
    this.tvDepartureSug = tvDepartureSug;
    this.tvDepartureTime = tvDepartureTime;
    this.tvDuration = tvDuration;
    this.tvFare = tvFare;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static LayoutFromToBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child. For
    // example, with everything present except tvDays, the message names tvDays.
    missingId: {
      id = R.id.busThumb;
      // Each result is cast before the null check; a null result passes the cast, while a view of
      // the wrong class throws ClassCastException here.
      ImageView busThumb = (ImageView) rootView.findViewById(id);
      if (busThumb == null) {
        break missingId;
      }

      id = R.id.imgFromTo;
      ImageView imgFromTo = (ImageView) rootView.findViewById(id);
      if (imgFromTo == null) {
        break missingId;
      }

      id = R.id.imgTimeError;
      ImageView imgTimeError = (ImageView) rootView.findViewById(id);
      if (imgTimeError == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so it needs no null check. A root that is not a
      // LinearLayout throws ClassCastException at this point, after the three image lookups have
      // already passed.
      LinearLayout lytRoot = (LinearLayout) rootView;

      id = R.id.originalFare;
      TextView originalFare = (TextView) rootView.findViewById(id);
      if (originalFare == null) {
        break missingId;
      }

      id = R.id.tvArrivalSug;
      TextView tvArrivalSug = (TextView) rootView.findViewById(id);
      if (tvArrivalSug == null) {
        break missingId;
      }

      id = R.id.tvArrivalTime;
      TextView tvArrivalTime = (TextView) rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = (TextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDepartureSug;
      TextView tvDepartureSug = (TextView) rootView.findViewById(id);
      if (tvDepartureSug == null) {
        break missingId;
      }

      id = R.id.tvDepartureTime;
      TextView tvDepartureTime = (TextView) rootView.findViewById(id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFare;
      TextView tvFare = (TextView) rootView.findViewById(id);
      if (tvFare == null) {
        break missingId;
      }

      // The same root is passed twice, once as the root and once as lytRoot.
      return new LayoutFromToBinding(lytRoot, busThumb, imgFromTo, imgTimeError,
          lytRoot, originalFare, tvArrivalSug, tvArrivalTime, tvDays, tvDepartureSug,
          tvDepartureTime, tvDuration, tvFare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full resource name of the ID left in id, which the message
    // appends.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFromToBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFromToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root the parent's layout parameters.
    // addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_from_to, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
