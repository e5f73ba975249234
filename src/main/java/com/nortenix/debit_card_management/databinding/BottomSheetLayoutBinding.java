/*
 * Wraps the views of the bottom_sheet_layout resource in one object, so callers read them through
 * final fields instead of repeated lookups. Either inflate overload creates the view tree and
 * hands its root to bind. bind finds each required view by ID, stops at the first one that is
 * absent and throws, and otherwise builds the instance. The instance keeps the LinearLayout root
 * and ten of the views. Nothing changes a field after construction.
 */
package com.nortenix.debit_card_management.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nortenix.app.R;
import com.zhpan.indicator.IndicatorView;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOrder;

  @NonNull
  public final CardView cardViewAddress;

  @NonNull
  public final CardView cardViewCardStatus;

  @NonNull
  public final ImageView ivEditAddress;

  @NonNull
  public final TextView txtAddress;

  @NonNull
  public final TextView txtCardCharges;

  @NonNull
  public final TextView txtCardStatusDesc;

  @NonNull
  public final TextView txtCardStatusHeading;

  @NonNull
  public final TextView txtDesc;

  @NonNull
  public final TextView txtVisaCard;

  /**
   * Takes the views in the same order that bind passes them, and only arguments with a matching
   * field stay reachable from the instance. ivBanner, lytMain and vpCardTypes must be non-null,
   * but no field keeps them. Calling this constructor directly skips bind's presence checks, so
   * the caller must supply real views.
   */
  public BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnOrder,
      @NonNull CardView cardViewAddress, @NonNull CardView cardViewCardStatus,
      @NonNull IndicatorView ivBanner, @NonNull ImageView ivEditAddress,
      @NonNull LinearLayout lytMain, @NonNull TextView txtAddress, @NonNull TextView txtCardCharges,
      @NonNull TextView txtCardStatusDesc, @NonNull TextView txtCardStatusHeading,
      @NonNull TextView txtDesc, @NonNull TextView txtVisaCard, @NonNull ViewPager2 vpCardTypes) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.cardViewAddress = cardViewAddress;
    this.cardViewCardStatus = cardViewCardStatus;
    this.ivEditAddress = ivEditAddress;
    this.txtAddress = txtAddress;
    this.txtCardCharges = txtCardCharges;
    this.txtCardStatusDesc = txtCardStatusDesc;
    this.txtCardStatusHeading = txtCardStatusHeading;
    this.txtDesc = txtDesc;
    this.txtVisaCard = txtVisaCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes get no parent
   * layout params; the caller adds getRoot() to a container itself.
   */
  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the
    // parent's type. It also makes inflate return the layout's own root rather than parent, which
    // is the view bind expects.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly. The root is attached before bind runs, so if bind throws, the view is already in
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still holds the ID whose
    // lookup returned null, and the error message below names that ID.
    int id;
    // Each step writes id, searches rootView and its descendants (rootView itself included), and
    // breaks out on null. The order of the steps decides which view is reported when several are
    // absent.
    missingId: {
      id = R.id.btnOrder;
      Button btnOrder = rootView.findViewById(id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.cardViewAddress;
      CardView cardViewAddress = rootView.findViewById(id);
      if (cardViewAddress == null) {
        break missingId;
      }

      id = R.id.cardViewCardStatus;
      CardView cardViewCardStatus = rootView.findViewById(id);
      if (cardViewCardStatus == null) {
        break missingId;
      }

      // The view stored under the ID indicatorView becomes the ivBanner argument, so the layout
      // must keep that ID for binding to succeed.
      id = R.id.indicatorView;
      IndicatorView ivBanner = rootView.findViewById(id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivEditAddress;
      ImageView ivEditAddress = rootView.findViewById(id);
      if (ivEditAddress == null) {
        break missingId;
      }

      id = R.id.lytMain;
      LinearLayout lytMain = rootView.findViewById(id);
      if (lytMain == null) {
        break missingId;
      }

      id = R.id.txtAddress;
      TextView txtAddress = rootView.findViewById(id);
      if (txtAddress == null) {
        break missingId;
      }

      id = R.id.txtCardCharges;
      TextView txtCardCharges = rootView.findViewById(id);
      if (txtCardCharges == null) {
        break missingId;
      }

      id = R.id.txtCardStatusDesc;
      TextView txtCardStatusDesc = rootView.findViewById(id);
      if (txtCardStatusDesc == null) {
        break missingId;
      }

      id = R.id.txtCardStatusHeading;
      TextView txtCardStatusHeading = rootView.findViewById(id);
      if (txtCardStatusHeading == null) {
        break missingId;
      }

      id = R.id.txtDesc;
      TextView txtDesc = rootView.findViewById(id);
      if (txtDesc == null) {
        break missingId;
      }

      id = R.id.txtVisaCard;
      TextView txtVisaCard = rootView.findViewById(id);
      if (txtVisaCard == null) {
        break missingId;
      }

      // The ID here is viewPagerCards and the local is vpCardTypes; the error message would show
      // the ID.
      id = R.id.viewPagerCards;
      ViewPager2 vpCardTypes = rootView.findViewById(id);
      if (vpCardTypes == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout root to be a
      // LinearLayout; any other root type throws ClassCastException here, after all the lookups.
      return new BottomSheetLayoutBinding((LinearLayout) rootView, btnOrder, cardViewAddress,
          cardViewCardStatus, ivBanner, ivEditAddress, lytMain, txtAddress, txtCardCharges,
          txtCardStatusDesc, txtCardStatusHeading, txtDesc, txtVisaCard, vpCardTypes);
    }
    // getResourceName returns the package:type/entry form, so a missing btnOrder gives a message
    // ending in id/btnOrder. Only the first missing view in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
