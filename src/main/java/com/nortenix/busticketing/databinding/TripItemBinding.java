/*
 * Gives typed access to the trip_item card: feature icons, a details toggle, offer texts, an
 * ExpandableLayout and two included sections. inflate builds the tree and calls bind. bind checks
 * each child in a fixed order and binds the route section through LayoutFromToBinding and the
 * details section through ServiceDetailsBinding. ServiceDetailsBinding in turn binds
 * LayoutTripDetailsBinding, so a missing view three levels down still stops binding here. The
 * first ID not found, at any level, is reported in a NullPointerException.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.busticketing.utils.ExpandableLayout;

public final class TripItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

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
   * Bound from the lytBusMainContent view with LayoutFromToBinding, so its fields reach the route
   * texts and images inside that section.
   */
  @NonNull
  public final LayoutFromToBinding lytBusMainContent;

  /**
   * Typed as the project's ExpandableLayout. A different view class under this ID fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final ExpandableLayout lytExpandable;

  /**
   * Found by ID beneath the card root, unlike the lytRoot in LayoutFromToBinding, which is that
   * layout's own root.
   */
  @NonNull
  public final RelativeLayout lytRoot;

  @NonNull
  public final TextView offerLeaving;

  /**
   * Bound with ServiceDetailsBinding, which itself holds the trip timeline as lytTripDetails.
   */
  @NonNull
  public final ServiceDetailsBinding serviceDetails;

  @NonNull
  public final TextView specialOffer;

  @NonNull
  public final ImageView wifi;

  /**
   * divider and lytContent are required by bind and passed in here, but neither is stored on the
   * instance.
   */
  public TripItemBinding(@NonNull CardView rootView, @NonNull ImageView airCondition,
      @NonNull TextView btnDetails, @NonNull ImageView headphone, @NonNull ImageView imgDetails,
      @NonNull ImageView luxury, @NonNull View divider,
      @NonNull LayoutFromToBinding lytBusMainContent, @NonNull ExpandableLayout lytExpandable,
      @NonNull LinearLayout lytContent, @NonNull RelativeLayout lytRoot,
      @NonNull TextView offerLeaving, @NonNull ServiceDetailsBinding serviceDetails,
      @NonNull TextView specialOffer, @NonNull ImageView wifi) {
    this.rootView = rootView;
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

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the card its layout parameters without attaching it. addView attaches
    // it only on request, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.trip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so a break leaves the first missing one. For example,
    // if wifi is the only absent view, all earlier lookups and both nested binds succeed and the
    // message names wifi.
    missingId: {
      id = R.id.airCondition;
      ImageView airCondition = rootView.findViewById(id);
      if (airCondition == null) {
        break missingId;
      }

      id = R.id.btnDetails;
      TextView btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.headphone;
      ImageView headphone = rootView.findViewById(id);
      if (headphone == null) {
        break missingId;
      }

      id = R.id.imgDetails;
      ImageView imgDetails = rootView.findViewById(id);
      if (imgDetails == null) {
        break missingId;
      }

      id = R.id.luxury;
      ImageView luxury = rootView.findViewById(id);
      if (luxury == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.lytBusMainContent;
      View lytBusMainContent = rootView.findViewById(id);
      if (lytBusMainContent == null) {
        break missingId;
      }
      // The route section's own lookups run here, so one of its missing children is reported
      // before lytExpandable is checked.
      LayoutFromToBinding binding_lytBusMainContent = LayoutFromToBinding.bind(lytBusMainContent);

      id = R.id.lytExpandable;
      ExpandableLayout lytExpandable = rootView.findViewById(id);
      if (lytExpandable == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.lytRoot;
      RelativeLayout lytRoot = rootView.findViewById(id);
      if (lytRoot == null) {
        break missingId;
      }

      id = R.id.offerLeaving;
      TextView offerLeaving = rootView.findViewById(id);
      if (offerLeaving == null) {
        break missingId;
      }

      id = R.id.serviceDetails;
      View serviceDetails = rootView.findViewById(id);
      if (serviceDetails == null) {
        break missingId;
      }
      // This nested bind also binds the trip timeline inside it, so a missing view there throws
      // before specialOffer is looked up.
      ServiceDetailsBinding binding_serviceDetails = ServiceDetailsBinding.bind(serviceDetails);

      id = R.id.specialOffer;
      TextView specialOffer = rootView.findViewById(id);
      if (specialOffer == null) {
        break missingId;
      }

      id = R.id.wifi;
      ImageView wifi = rootView.findViewById(id);
      if (wifi == null) {
        break missingId;
      }

      // The root is cast to CardView only after every lookup succeeds; a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new TripItemBinding((CardView) rootView, airCondition, btnDetails, headphone,
          imgDetails, luxury, divider, binding_lytBusMainContent, lytExpandable, lytContent,
          lytRoot, offerLeaving, binding_serviceDetails, specialOffer, wifi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the ID left in id into its full resource name, which the message
    // appends.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
