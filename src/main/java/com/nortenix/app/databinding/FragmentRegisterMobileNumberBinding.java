/*
 * Binds the fragment_register_mobile_number layout to fields for a next Button, an
 * AutoCompleteTextView, a TextInputLayout, the number EditText, a Spinner and a title TextView.
 * bind resolves nine ids in order, throws NullPointerException naming the first missing one, and
 * casts the root to RelativeLayout. countryCodePicker, lytNumber and tvNumberNote are required by
 * bind but not kept by the constructor.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentRegisterMobileNumberBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button buttonNext;

  /**
   * An AutoCompleteTextView, which shows suggestions from an adapter; bind sets no adapter on it.
   */
  @NonNull
  public final AutoCompleteTextView countryCodeEditText;

  @NonNull
  public final TextInputLayout lytMobilNumber;

  @NonNull
  public final EditText mobileNumber;

  /**
   * A Spinner with id serviceProvider; bind attaches no adapter or listener to it.
   */
  @NonNull
  public final Spinner serviceProvider;

  @NonNull
  public final TextView tvTitle;

  /**
   * countryCodePicker is the only RelativeLayout besides the root and lytNumber the only
   * LinearLayout; both are dropped along with tvNumberNote.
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterMobileNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout root itself for bind to cast.
    View root = inflater.inflate(R.layout.fragment_register_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterMobileNumberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonNext;
      Button buttonNext = rootView.findViewById(id);
      if (buttonNext == null) {
        break missingId;
      }

      // countryCodePicker is checked before countryCodeEditText, so a layout missing both reports
      // countryCodePicker.
      id = R.id.countryCodePicker;
      RelativeLayout countryCodePicker = rootView.findViewById(id);
      if (countryCodePicker == null) {
        break missingId;
      }

      id = R.id.countryCodeEditText;
      AutoCompleteTextView countryCodeEditText = rootView.findViewById(id);
      if (countryCodeEditText == null) {
        break missingId;
      }

      // lytMobilNumber and lytNumber are distinct ids looked up one after the other; only the
      // first becomes a field.
      id = R.id.lytMobilNumber;
      TextInputLayout lytMobilNumber = rootView.findViewById(id);
      if (lytMobilNumber == null) {
        break missingId;
      }

      id = R.id.lytNumber;
      LinearLayout lytNumber = rootView.findViewById(id);
      if (lytNumber == null) {
        break missingId;
      }

      id = R.id.mobileNumber;
      EditText mobileNumber = rootView.findViewById(id);
      if (mobileNumber == null) {
        break missingId;
      }

      id = R.id.serviceProvider;
      Spinner serviceProvider = rootView.findViewById(id);
      if (serviceProvider == null) {
        break missingId;
      }

      id = R.id.tvNumberNote;
      TextView tvNumberNote = rootView.findViewById(id);
      if (tvNumberNote == null) {
        break missingId;
      }

      // tvTitle is kept as a field, while tvNumberNote, found just before it, is not.
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentRegisterMobileNumberBinding((RelativeLayout) rootView, buttonNext,
          countryCodePicker, countryCodeEditText, lytMobilNumber, lytNumber, mobileNumber,
          serviceProvider, tvNumberNote, tvTitle);
    }
    // Reached only by a break; id is still set to the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
