package com.nortenix.app.databinding;

import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterMobileNumberBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * countryCodeEditText is an AutoCompleteTextView here, unlike the EditText in the other
   * mobile-number bindings, so it can show dropdown suggestions.
   */
  @NonNull
  public final AutoCompleteTextView countryCodeEditText;

  @NonNull
  public final TextInputLayout lytMobilNumber;

  @NonNull
  public final EditText mobileNumber;

  @NonNull
  public final Spinner serviceProvider;

  @NonNull
  public final TextView tvTitle;

  /**
   * countryCodePicker, lytNumber and tvNumberNote are accepted but not kept. Every other argument
   * becomes a final field.
   */
  public FragmentRegisterMobileNumberBinding(@NonNull RelativeLayout rootView,
      @NonNull Button buttonNext, @NonNull RelativeLayout countryCodePicker,
      @NonNull AutoCompleteTextView countryCodeEditText, @NonNull TextInputLayout lytMobilNumber,
      @NonNull LinearLayout lytNumber, @NonNull EditText mobileNumber,
      @NonNull Spinner serviceProvider, @NonNull TextView tvNumberNote,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonNext = buttonNext;
    this.countryCodeEditText = countryCodeEditText;
    this.lytMobilNumber = lytMobilNumber;
    this.mobileNumber = mobileNumber;
    this.serviceProvider = serviceProvider;
    this.tvTitle = tvTitle;
  }
}
