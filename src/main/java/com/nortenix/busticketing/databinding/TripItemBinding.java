package com.nortenix.busticketing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.nortenix.busticketing.utils.ExpandableLayout;

/**
 * Binding for one trip card. The root is a CardView, while lytRoot is a separate RelativeLayout
 * supplied by the caller.
 */
public final class TripItemBinding {
  @NonNull
  public final ImageView airCondition;

  @NonNull
  public final TextView btnDetails;

  @NonNull
  public final ImageView headphone;

  @NonNull
  public final ImageView imgDetails;

  @NonNull
  public final ImageView luxury;

  /**
   * lytBusMainContent and serviceDetails are nested bindings, so the route, fare and service views
   * are reached through them instead of through fields here.
   */
  @NonNull
  public final LayoutFromToBinding lytBusMainContent;

  @NonNull
  public final ExpandableLayout lytExpandable;

  @NonNull
  public final RelativeLayout lytRoot;

  @NonNull
  public final TextView offerLeaving;

  @NonNull
  public final ServiceDetailsBinding serviceDetails;

  @NonNull
  public final TextView specialOffer;

  @NonNull
  public final ImageView wifi;

  public TripItemBinding(@NonNull CardView rootView, @NonNull ImageView airCondition,
      @NonNull TextView btnDetails, @NonNull ImageView headphone, @NonNull ImageView imgDetails,
      @NonNull ImageView luxury, @NonNull View divider,
      @NonNull LayoutFromToBinding lytBusMainContent, @NonNull ExpandableLayout lytExpandable,
      @NonNull LinearLayout lytContent, @NonNull RelativeLayout lytRoot,
      @NonNull TextView offerLeaving, @NonNull ServiceDetailsBinding serviceDetails,
      @NonNull TextView specialOffer, @NonNull ImageView wifi) {
    this.airCondition = airCondition;
    this.btnDetails = btnDetails;
    this.headphone = headphone;
    this.imgDetails = imgDetails;
    this.luxury = luxury;
    this.lytBusMainContent = lytBusMainContent;
    this.lytExpandable = lytExpandable;
    this.lytRoot = lytRoot;
    this.offerLeaving = offerLeaving;
    this.serviceDetails = serviceDetails;
    this.specialOffer = specialOffer;
    this.wifi = wifi;
  }
}
