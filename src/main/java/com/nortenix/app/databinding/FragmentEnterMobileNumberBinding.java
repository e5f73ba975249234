package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps final references to this screen's views, so each field points to the same view for the
 * binding's whole lifetime.
 */
public final class FragmentEnterMobileNumberBinding{
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText coutryCodeEditText;

  @NonNull
  public final Spinner gsmCarrierListCompleteView;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final ImageView tickBorders;

  public FragmentEnterMobileNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull EditText coutryCodeEditText,
      @NonNull View lineView, @NonNull Spinner gsmCarrierListCompleteView,
      @NonNull TextInputLayout mobileNumberContainer, @NonNull EditText mobileNumber,
      @NonNull LinearLayout mobileNumberLayout, @NonNull Button nextButton,
      @NonNull LinearLayout numberLayout, @NonNull ImageView tick,
      @NonNull ImageView tickBorders, @NonNull FrameLayout tickHolder,
      @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.coutryCodeEditText = coutryCodeEditText;
    this.gsmCarrierListCompleteView = gsmCarrierListCompleteView;
    this.mobileNumber = mobileNumber;
    this.nextButton = nextButton;
    this.tick = tick;
    this.tickBorders = tickBorders;
  }
}
