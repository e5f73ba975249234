/*
 * Wraps the fragment_get_help layout in typed fields for a header TextView, one Button, four
 * LinearLayouts and two plain Views. bind checks thirteen ids in a fixed order and throws on the
 * first missing one, naming it; only once all are found does it cast the root to RelativeLayout
 * and call the constructor. The four ImageViews and llGetHelpOptions must be present but are
 * dropped by the constructor, so code that needs them has to look them up again through getRoot().
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentGetHelpBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNearByATM;

  /**
   * Declared as plain View, so any view type with id bvMobileLineView satisfies bind; callers get
   * only View members without a cast.
   */
  @NonNull
  public final View bvMobileLineView;

  @NonNull
  public final LinearLayout linearLayoutBv;

  @NonNull
  public final LinearLayout linearLayoutBvMobile;

  @NonNull
  public final LinearLayout linearLayoutCs;

  @NonNull
  public final View linearLayoutCsLineView;

  @NonNull
  public final LinearLayout linearLayoutSecretQuestions;

  @NonNull
  public final TextView tvHeader;

  /**
   * Parameter order matches the lookup order in bind; with five LinearLayouts, four ImageViews and
   * two Views sharing types, a reordering here would still compile but put the wrong view in a
   * field.
   */
  public FragmentGetHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
      @NonNull ImageView bvImageView, @NonNull ImageView bvMobileImageView,
      @NonNull ImageView customerSupportImageView, @NonNull Button btnNearByATM,
      @NonNull View bvMobileLineView, @NonNull LinearLayout linearLayoutBv,
      @NonNull LinearLayout linearLayoutBvMobile, @NonNull LinearLayout linearLayoutCs,
      @NonNull View linearLayoutCsLineView, @NonNull LinearLayout linearLayoutSecretQuestions,
      @NonNull LinearLayout llGetHelpOptions, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNearByATM = btnNearByATM;
    this.bvMobileLineView = bvMobileLineView;
    this.linearLayoutBv = linearLayoutBv;
    this.linearLayoutBvMobile = linearLayoutBvMobile;
    this.linearLayoutCs = linearLayoutCs;
    this.linearLayoutCsLineView = linearLayoutCsLineView;
    this.linearLayoutSecretQuestions = linearLayoutSecretQuestions;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created detached and without parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_get_help, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView on a null parent
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetHelpBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: every break jumps past the return to the error code below, so the
    // constructor runs only when all thirteen views exist.
    missingId: {
      id = R.id.backImageView;
      ImageView backImageView = rootView.findViewById(id);
      if (backImageView == null) {
        break missingId;
      }

      id = R.id.bvImageView;
      ImageView bvImageView = rootView.findViewById(id);
      if (bvImageView == null) {
        break missingId;
      }

      id = R.id.bvMobileImageView;
      ImageView bvMobileImageView = rootView.findViewById(id);
      if (bvMobileImageView == null) {
        break missingId;
      }

      id = R.id.customerSupportImageView;
      ImageView customerSupportImageView = rootView.findViewById(id);
      if (customerSupportImageView == null) {
        break missingId;
      }

      id = R.id.btnNearByATM;
      Button btnNearByATM = rootView.findViewById(id);
      if (btnNearByATM == null) {
        break missingId;
      }

      id = R.id.bvMobileLineView;
      // Nothing beyond View is required here, so this lookup only checks existence.
      View bvMobileLineView = rootView.findViewById(id);
      if (bvMobileLineView == null) {
        break missingId;
      }

      id = R.id.linearLayoutBv;
      LinearLayout linearLayoutBv = rootView.findViewById(id);
      if (linearLayoutBv == null) {
        break missingId;
      }

      id = R.id.linearLayoutBvMobile;
      LinearLayout linearLayoutBvMobile = rootView.findViewById(id);
      if (linearLayoutBvMobile == null) {
        break missingId;
      }

      id = R.id.linearLayoutCs;
      LinearLayout linearLayoutCs = rootView.findViewById(id);
      if (linearLayoutCs == null) {
        break missingId;
      }

      id = R.id.linearLayoutCsLineView;
      View linearLayoutCsLineView = rootView.findViewById(id);
      if (linearLayoutCsLineView == null) {
        break missingId;
      }

      id = R.id.linearLayoutSecretQuestions;
      LinearLayout linearLayoutSecretQuestions = rootView.findViewById(id);
      if (linearLayoutSecretQuestions == null) {
        break missingId;
      }

      id = R.id.llGetHelpOptions;
      LinearLayout llGetHelpOptions = rootView.findViewById(id);
      if (llGetHelpOptions == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      return new FragmentGetHelpBinding((RelativeLayout) rootView, backImageView, bvImageView,
          bvMobileImageView, customerSupportImageView, btnNearByATM, bvMobileLineView,
          linearLayoutBv, linearLayoutBvMobile, linearLayoutCs, linearLayoutCsLineView,
          linearLayoutSecretQuestions, llGetHelpOptions, tvHeader);
    }
    // Converts the failing id to its resource name, e.g. package:id/tvHeader, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
