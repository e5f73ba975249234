package com.nortenix.busticketing.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the passenger details form: name, email, mobile number and CNIC inputs with their
 * TextInputLayouts, a seat spinner, and trip summary texts.
 */
public final class FragmentPessangerDetailsBinding {
    public final RelativeLayout rootView;
    public final Button btnNext;
    public final EditText cnicNumberEditText;
    public final EditText emailAddressEditText;
    public final EditText fullNameEditText;
    public final TextInputLayout lytCNICNumber;
    public final TextInputLayout lytEmailAddress;
    public final TextInputLayout lytFullName;
    public final LinearLayout lytLinearEmail;
    public final LinearLayout lytLinearMobileNumber;
    public final TextInputLayout lytMobileNumber;
    public final EditText mobileNumberEditText;
    public final Spinner seatsSpinner;
    public final TextView tvArrivalCity;
    public final TextView tvDateOfDeparture;
    public final TextView tvDepartureCity;
    public final TextView tvDuration;
    public final TextView tvInfo;
    public final TextView tvPrimaryPassenger;

    /**
     * Arguments bind by position, and many share a type (EditText, TextInputLayout, LinearLayout,
     * RelativeLayout), so swapping two still compiles but wires the wrong view. Only arguments
     * assigned below are kept; imgIcon, separator and the other layout views are not stored.
     */
    public FragmentPessangerDetailsBinding(RelativeLayout rootView, Button btnNext,
            EditText cnicNumberEditText, EditText emailAddressEditText, EditText fullNameEditText,
            ImageView imgIcon, View separator, LinearLayout layoutCnic,
            TextInputLayout lytCNICNumber, RelativeLayout layoutName,
            TextInputLayout lytEmailAddress, LinearLayout layoutInfo,
            TextInputLayout lytFullName, LinearLayout lytLinearEmail,
            LinearLayout lytLinearMobileNumber, TextInputLayout lytMobileNumber,
            RelativeLayout layoutSeats, LinearLayout layoutPrimary,
            EditText mobileNumberEditText, Spinner seatsSpinner, TextView tvArrivalCity,
            TextView tvDateOfDeparture, TextView tvDepartureCity, TextView tvDuration,
            TextView tvInfo, TextView tvPrimaryPassenger) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.cnicNumberEditText = cnicNumberEditText;
        this.emailAddressEditText = emailAddressEditText;
        this.fullNameEditText = fullNameEditText;
        this.lytCNICNumber = lytCNICNumber;
        this.lytEmailAddress = lytEmailAddress;
        this.lytFullName = lytFullName;
        this.lytLinearEmail = lytLinearEmail;
        this.lytLinearMobileNumber = lytLinearMobileNumber;
        this.lytMobileNumber = lytMobileNumber;
        this.mobileNumberEditText = mobileNumberEditText;
        this.seatsSpinner = seatsSpinner;
        this.tvArrivalCity = tvArrivalCity;
        this.tvDateOfDeparture = tvDateOfDeparture;
        this.tvDepartureCity = tvDepartureCity;
        this.tvDuration = tvDuration;
        this.tvInfo = tvInfo;
        this.tvPrimaryPassenger = tvPrimaryPassenger;
    }

}
