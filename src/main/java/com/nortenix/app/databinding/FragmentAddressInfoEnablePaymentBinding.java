/*
 * Binds the fragment_address_info_enable_payment layout, a form on a RelativeLayout root, to typed
 * fields. inflate creates the tree from the layout and passes its root to bind. bind looks up
 * seventeen ids in a fixed order and builds the binding only if all resolve. The binding exposes
 * the text inputs, their TextInputLayout wrappers, the country CustomAutoCompleteTextView, a
 * header and the btnNext button. A missing id stops bind with a NullPointerException naming it.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;
import com.nortenix.app.widgets.CustomAutoCompleteTextView;

public final class FragmentAddressInfoEnablePaymentBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain EditText, so any EditText subclass found under addressLine1 satisfies bind's
   * assignment.
   */
  @NonNull
  public final EditText addressLine1;

  @NonNull
  public final EditText addressLine2;

  @NonNull
  public final AppCompatButton btnNext;

  /**
   * cityEditText and otherCityEditText are separate inputs, each with its own wrapper, lytCity and
   * lytOtherCity. The city input is typed EditText, while the other is TextInputEditText.
   */
  @NonNull
  public final EditText cityEditText;

  /**
   * Comes from the app's widgets package. The layout must use this class under countryEditText, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CustomAutoCompleteTextView countryEditText;

  /**
   * landMark is bound as EditText and has its own wrapper field, lytLandMark.
   */
  @NonNull
  public final EditText landMark;

  /**
   * The TextInputLayout wrappers are exposed apart from their inputs, so work on a wrapper needs
   * no extra lookup through the view tree.
   */
  @NonNull
  public final TextInputLayout lytAddressLine1;

  @NonNull
  public final TextInputLayout lytAddressLine2;

  @NonNull
  public final TextInputLayout lytCity;

  @NonNull
  public final TextInputLayout lytLandMark;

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
   * Arguments arrive in the same order that bind looked them up. Each one is a view bind has
   * already confirmed present.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressInfoEnablePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressInfoEnablePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params at inflate time. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_address_info_enable_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressInfoEnablePaymentBinding bind(@NonNull View rootView) {
    int id;
    // Seventeen lookups share one id variable, and whichever fails first leaves its id there. For
    // example, with everything up to lytCity present and lytCountyCode absent, the thrown message
    // names lytCountyCode.
    missingId: {
      id = R.id.addressLine1;
      EditText addressLine1 = rootView.findViewById(id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.addressLine2;
      EditText addressLine2 = rootView.findViewById(id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cityEditText;
      EditText cityEditText = rootView.findViewById(id);
      if (cityEditText == null) {
        break missingId;
      }

      id = R.id.countryEditText;
      CustomAutoCompleteTextView countryEditText = rootView.findViewById(id);
      if (countryEditText == null) {
        break missingId;
      }

      id = R.id.landMark;
      EditText landMark = rootView.findViewById(id);
      if (landMark == null) {
        break missingId;
      }

      id = R.id.lytAddressLine1;
      TextInputLayout lytAddressLine1 = rootView.findViewById(id);
      if (lytAddressLine1 == null) {
        break missingId;
      }

      id = R.id.lytAddressLine2;
      TextInputLayout lytAddressLine2 = rootView.findViewById(id);
      if (lytAddressLine2 == null) {
        break missingId;
      }

      id = R.id.lytCity;
      TextInputLayout lytCity = rootView.findViewById(id);
      if (lytCity == null) {
        break missingId;
      }

      // lytCountyCode is required like every other id, so a layout without it cannot be bound even
      // if the rest is present.
      id = R.id.lytCountyCode;
      TextInputLayout lytCountyCode = rootView.findViewById(id);
      if (lytCountyCode == null) {
        break missingId;
      }

      id = R.id.lytLandMark;
      TextInputLayout lytLandMark = rootView.findViewById(id);
      if (lytLandMark == null) {
        break missingId;
      }

      id = R.id.lytOtherCity;
      TextInputLayout lytOtherCity = rootView.findViewById(id);
      if (lytOtherCity == null) {
        break missingId;
      }

      id = R.id.lytProvince;
      TextInputLayout lytProvince = rootView.findViewById(id);
      if (lytProvince == null) {
        break missingId;
      }

      id = R.id.otherCityEditText;
      TextInputEditText otherCityEditText = rootView.findViewById(id);
      if (otherCityEditText == null) {
        break missingId;
      }

      id = R.id.provinceEditText;
      EditText provinceEditText = rootView.findViewById(id);
      if (provinceEditText == null) {
        break missingId;
      }

      // The scrollView id must resolve to a ScrollView. A NestedScrollView would not match, since
      // it does not extend ScrollView.
      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = rootView.findViewById(id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. If the layout's root element is another type, this
      // throws ClassCastException instead of the missing-id exception.
      return new FragmentAddressInfoEnablePaymentBinding((RelativeLayout) rootView, addressLine1,
          addressLine2, btnNext, cityEditText, countryEditText, landMark, lytAddressLine1,
          lytAddressLine2, lytCity, lytCountyCode, lytLandMark, lytOtherCity, lytProvince,
          otherCityEditText, provinceEditText, scrollView, tvHeader);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
