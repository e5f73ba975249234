package com.nortenix.busticketing.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.app.R.ViewIds;

/**
 * Binding for the route and fare row. Its root must be a LinearLayout, because bind casts the root
 * to that type.
 */
public final class LayoutFromToBinding {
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

  public LayoutFromToBinding(@NonNull LinearLayout rootView, @NonNull ImageView busThumb,
      @NonNull ImageView imgFromTo, @NonNull ImageView imgTimeError,
      @NonNull LinearLayout lytRoot, @NonNull TextView originalFare,
      @NonNull TextView tvArrivalSug, @NonNull TextView tvArrivalTime, @NonNull TextView tvDays,
      @NonNull TextView tvDepartureSug, @NonNull TextView tvDepartureTime,
      @NonNull TextView tvDuration, @NonNull TextView tvFare) {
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
    // id always holds the ID of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // A missing required view breaks out of this block to the error path below. Only a complete
    // set of views reaches the constructor.
    missingId: {
      id = ViewIds.busThumb;
      ImageView busThumb = (ImageView) rootView.findViewById(id);
      if (busThumb == null) {
        break missingId;
      }

      id = ViewIds.imgFromTo;
      ImageView imgFromTo = (ImageView) rootView.findViewById(id);
      if (imgFromTo == null) {
        break missingId;
      }

      id = ViewIds.imgTimeError;
      ImageView imgTimeError = (ImageView) rootView.findViewById(id);
      if (imgTimeError == null) {
        break missingId;
      }

      // The root itself serves as lytRoot. If the root is some other type, this cast throws
      // ClassCastException instead of the missing-view error.
      LinearLayout lytRoot = (LinearLayout) rootView;

      id = ViewIds.originalFare;
      TextView originalFare = (TextView) rootView.findViewById(id);
      if (originalFare == null) {
        break missingId;
      }

      id = ViewIds.tvArrivalSug;
      TextView tvArrivalSug = (TextView) rootView.findViewById(id);
      if (tvArrivalSug == null) {
        break missingId;
      }

      id = ViewIds.tvArrivalTime;
      TextView tvArrivalTime = (TextView) rootView.findViewById(id);
      if (tvArrivalTime == null) {
        break missingId;
      }

      id = ViewIds.tvDays;
      TextView tvDays = (TextView) rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = ViewIds.tvDepartureSug;
      TextView tvDepartureSug = (TextView) rootView.findViewById(id);
      if (tvDepartureSug == null) {
        break missingId;
      }

      id = ViewIds.tvDepartureTime;
      TextView tvDepartureTime = (TextView) rootView.findViewById(id);
      if (tvDepartureTime == null) {
        break missingId;
      }

      id = ViewIds.tvDuration;
      TextView tvDuration = (TextView) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tvFare;
      TextView tvFare = (TextView) rootView.findViewById(id);
      if (tvFare == null) {
        break missingId;
      }

      // The root view is passed twice, once as rootView and once as lytRoot.
      return new LayoutFromToBinding(lytRoot, busThumb, imgFromTo, imgTimeError,
          lytRoot, originalFare, tvArrivalSug, tvArrivalTime, tvDays, tvDepartureSug,
          tvDepartureTime, tvDuration, tvFare);
    }
    // Turns the numeric ID into its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
