/*
 * Binds the fragment_mobile_number layout to typed fields for a country code EditText, a Spinner,
 * the number EditText, a Button and two ImageViews. inflate always inflates detached and
 * optionally attaches, then calls bind, which finds twelve ids in order and throws on the first
 * absent one. container, lineView, mobileNumberContainer, mobileNumberLayout, numberLayout and
 * tickHolder are checked for presence only; the constructor does not keep them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentMobileNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed EditText, so any EditText subclass with id coutryCodeEditText satisfies bind.
   */
  @NonNull
  public final EditText coutryCodeEditText;

  @NonNull
  public final Spinner gsmCarrierListCompleteView;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final Button nextButton;

  /**
   * tick and tickBorders are separate ImageViews; the FrameLayout with id tickHolder must also
   * exist for bind to succeed but has no field.
   */
  @NonNull
  public final ImageView tick;

  @NonNull
  public final ImageView tickBorders;

  /**
   * Thirteen parameters, the root plus twelve children; three LinearLayouts (rootView,
   * mobileNumberLayout, numberLayout) and two EditTexts share types, so their positions must match
   * bind's call exactly.
   */
  public FragmentMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText coutryCodeEditText,
      @NonNull View lineView, @NonNull Spinner gsmCarrierListCompleteView,
      @NonNull TextInputLayout mobileNumberContainer, @NonNull EditText mobileNumber,
      @NonNull LinearLayout mobileNumberLayout, @NonNull Button nextButton,
      @NonNull LinearLayout numberLayout, @NonNull ImageView tick,
      @NonNull ImageView tickBorders, @NonNull FrameLayout tickHolder) {
    this.rootView = rootView;
    this.coutryCodeEditText = coutryCodeEditText;
    this.gsmCarrierListCompleteView = gsmCarrierListCompleteView;
    this.mobileNumber = mobileNumber;
    this.nextButton = nextButton;
    this.tick = tick;
    this.tickBorders = tickBorders;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the LinearLayout root, not parent.
    View root = inflater.inflate(R.layout.fragment_mobile_number, parent, false);
    if (attachToParent) {
      // Skipped when attachToParent is false; when true, a null parent makes addView throw
      // NullPointerException before any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the first lookup, so a layout missing both container and tick reports
      // container.
      id = R.id.container;
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coutryCodeEditText;
      EditText coutryCodeEditText = rootView.findViewById(id);
      if (coutryCodeEditText == null) {
        break missingId;
      }

      id = R.id.lineView;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.gsmCarrierListCompleteView;
      Spinner gsmCarrierListCompleteView = rootView.findViewById(id);
      if (gsmCarrierListCompleteView == null) {
        break missingId;
      }

      id = R.id.mobileNumberContainer;
      TextInputLayout mobileNumberContainer = rootView.findViewById(id);
      if (mobileNumberContainer == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumberLayout;
      LinearLayout mobileNumberLayout = rootView.findViewById(id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      Button nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.numberLayout;
      LinearLayout numberLayout = rootView.findViewById(id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = rootView.findViewById(id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.tickBorders;
      ImageView tickBorders = rootView.findViewById(id);
      if (tickBorders == null) {
        break missingId;
      }

      id = R.id.tickHolder;
      FrameLayout tickHolder = rootView.findViewById(id);
      if (tickHolder == null) {
        break missingId;
      }

      return new FragmentMobileNumberBinding((LinearLayout) rootView, container, coutryCodeEditText,
          lineView, gsmCarrierListCompleteView, mobileNumberContainer, mobileNumber,
          mobileNumberLayout, nextButton, numberLayout, tick, tickBorders, tickHolder);
    }
    // Runs only after a break; the message ends with the resource name of the id in use at that
    // moment, such as package:id/tickHolder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
