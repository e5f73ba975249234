package com.nortenix.app.databinding;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.widgets.CustomAutoCompleteTextView;

/**
 * Binds the address form: each input has a TextInputLayout wrapper, and the header and next button
 * sit beside them.
 */
public final class FragmentAddressInfoEnablePaymentBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final EditText addressLine1;

  @NonNull
  public final EditText addressLine2;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final EditText cityEditText;

  /**
   * Country input uses CustomAutoCompleteTextView while the other inputs are EditText, so code
   * written for one type may not fit the other.
   */
  @NonNull
  public final CustomAutoCompleteTextView countryEditText;

  @NonNull
  public final EditText landMark;

  /**
   * Each lyt* TextInputLayout wraps the matching input; set errors and hints on the layout, not on
   * the inner field.
   */
  @NonNull
  public final TextInputLayout lytAddressLine1;

  @NonNull
  public final TextInputLayout lytAddressLine2;

  @NonNull
  public final TextInputLayout lytCity;

  @NonNull
  public final TextInputLayout lytLandMark;

  /**
   * This wraps otherCityEditText, the only TextInputEditText in this form.
   */
  @NonNull
  public final TextInputLayout lytOtherCity;

  @NonNull
  public final TextInputLayout lytProvince;

  @NonNull
  public final TextInputEditText otherCityEditText;

  @NonNull
  public final EditText provinceEditText;

  @NonNull
  public final TextView tvHeader;

  /**
   * Fields are assigned from the parameters of the same name; swapping same-typed arguments, such
   * as the TextInputLayouts or EditTexts, still compiles but binds the wrong view.
   */
  public FragmentAddressInfoEnablePaymentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressLine1, @NonNull EditText addressLine2,
      @NonNull AppCompatButton btnNext, @NonNull EditText cityEditText,
      @NonNull CustomAutoCompleteTextView countryEditText, @NonNull EditText landMark,
      @NonNull TextInputLayout lytAddressLine1, @NonNull TextInputLayout lytAddressLine2,
      @NonNull TextInputLayout lytCity, @NonNull TextInputLayout lytCountyCode,
      @NonNull TextInputLayout lytLandMark, @NonNull TextInputLayout lytOtherCity,
      @NonNull TextInputLayout lytProvince, @NonNull TextInputEditText otherCityEditText,
      @NonNull EditText provinceEditText, @NonNull ScrollView scrollView,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.btnNext = btnNext;
    this.cityEditText = cityEditText;
    this.countryEditText = countryEditText;
    this.landMark = landMark;
    this.lytAddressLine1 = lytAddressLine1;
    this.lytAddressLine2 = lytAddressLine2;
    this.lytCity = lytCity;
    this.lytLandMark = lytLandMark;
    this.lytOtherCity = lytOtherCity;
    this.lytProvince = lytProvince;
    this.otherCityEditText = otherCityEditText;
    this.provinceEditText = provinceEditText;
    this.tvHeader = tvHeader;
  }
}
