/*
 * Links the fragment_pessanger_details layout to typed fields: inflate builds the tree and hands
 * it to bind, which checks twenty-five child ids in a fixed order. bind returns a binding around
 * the RelativeLayout root or throws a NullPointerException naming the first absent id. Callers
 * reach the next button, the name, CNIC, email and mobile edit texts and their TextInputLayouts,
 * two email and mobile containers, the seats spinner and the trip text views through fields.
 */
package com.nortenix.busticketing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentPessangerDetailsBinding implements ViewBinding {
    /**
     * bind casts the incoming view to RelativeLayout, so the layout's top element must be that
     * class.
     */
    public final RelativeLayout rootView;
    public final Button btnNext;
    /**
     * Each edit text and each TextInputLayout is found by its own id on rootView; bind never
     * checks that an edit text sits inside its matching TextInputLayout.
     */
    public final EditText cnicNumberEditText;
    public final EditText emailAddressEditText;
    public final EditText fullNameEditText;
    /**
     * TextInputLayout from the material library; the view under lytCNICNumber must be that class
     * or a subclass.
     */
    public final TextInputLayout lytCNICNumber;
    public final TextInputLayout lytEmailAddress;
    public final TextInputLayout lytFullName;
    public final LinearLayout lytLinearEmail;
    public final LinearLayout lytLinearMobileNumber;
    public final TextInputLayout lytMobileNumber;
    public final EditText mobileNumberEditText;
    /**
     * A platform Spinner; bind hands it over without adapter or selection.
     */
    public final Spinner seatsSpinner;
    public final TextView tvArrivalCity;
    public final TextView tvDateOfDeparture;
    public final TextView tvDepartureCity;
    public final TextView tvDuration;
    public final TextView tvInfo;
    public final TextView tvPrimaryPassenger;

    /**
     * Parameters must come in the order bind passes them; several EditText, TextInputLayout and
     * LinearLayout parameters sit side by side, so a swapped pair compiles and binds the wrong
     * views.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPessangerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no container, the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPessangerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation; passing true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_pessanger_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A root already attached stays in parent even if bind throws below.
        return bind(root);
    }

    @NonNull
    public static FragmentPessangerDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups do not follow the field order; this sequence decides the reported id, so with
        // both imgIcon and tvInfo missing the message names imgIcon.
        missingId: {
            id = R.id.btnNext;
            Button btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // findViewById searches the whole subtree and returns the first match it meets if the
            // id occurs more than once.
            id = R.id.cnicNumberEditText;
            EditText cnicNumberEditText = rootView.findViewById(id);
            if (cnicNumberEditText == null) {
                break missingId;
            }

            id = R.id.emailAddressEditText;
            EditText emailAddressEditText = rootView.findViewById(id);
            if (emailAddressEditText == null) {
                break missingId;
            }

            id = R.id.fullNameEditText;
            EditText fullNameEditText = rootView.findViewById(id);
            if (fullNameEditText == null) {
                break missingId;
            }

            // The icon, separator and container views from here to layoutPrimary must all be
            // present for bind to succeed.
            id = R.id.imgIcon;
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                break missingId;
            }

            // The separator is typed as a plain View, so any class passes; only a missing id
            // fails.
            id = R.id.separator;
            View separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.layoutCnic;
            LinearLayout layoutCnic = rootView.findViewById(id);
            if (layoutCnic == null) {
                break missingId;
            }

            id = R.id.lytCNICNumber;
            TextInputLayout lytCNICNumber = rootView.findViewById(id);
            if (lytCNICNumber == null) {
                break missingId;
            }

            // layoutName is a RelativeLayout lookup among LinearLayout and TextInputLayout
            // neighbours; the layout must match.
            id = R.id.layoutName;
            RelativeLayout layoutName = rootView.findViewById(id);
            if (layoutName == null) {
                break missingId;
            }

            id = R.id.lytEmailAddress;
            TextInputLayout lytEmailAddress = rootView.findViewById(id);
            if (lytEmailAddress == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = rootView.findViewById(id);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.lytFullName;
            TextInputLayout lytFullName = rootView.findViewById(id);
            if (lytFullName == null) {
                break missingId;
            }

            id = R.id.lytLinearEmail;
            LinearLayout lytLinearEmail = rootView.findViewById(id);
            if (lytLinearEmail == null) {
                break missingId;
            }

            id = R.id.lytLinearMobileNumber;
            LinearLayout lytLinearMobileNumber = rootView.findViewById(id);
            if (lytLinearMobileNumber == null) {
                break missingId;
            }

            id = R.id.lytMobileNumber;
            TextInputLayout lytMobileNumber = rootView.findViewById(id);
            if (lytMobileNumber == null) {
                break missingId;
            }

            // layoutSeats is also looked up as a RelativeLayout.
            id = R.id.layoutSeats;
            RelativeLayout layoutSeats = rootView.findViewById(id);
            if (layoutSeats == null) {
                break missingId;
            }

            id = R.id.layoutPrimary;
            LinearLayout layoutPrimary = rootView.findViewById(id);
            if (layoutPrimary == null) {
                break missingId;
            }

            // The mobile edit text is checked only after every TextInputLayout and container above
            // it was found.
            id = R.id.mobileNumberEditText;
            EditText mobileNumberEditText = rootView.findViewById(id);
            if (mobileNumberEditText == null) {
                break missingId;
            }

            // A view of another class under seatsSpinner makes this assignment throw
            // ClassCastException rather than reach the null branch.
            id = R.id.seatsSpinner;
            Spinner seatsSpinner = rootView.findViewById(id);
            if (seatsSpinner == null) {
                break missingId;
            }

            // The trip text views close the sequence and are reported only when every earlier id
            // was found.
            id = R.id.tvArrivalCity;
            TextView tvArrivalCity = rootView.findViewById(id);
            if (tvArrivalCity == null) {
                break missingId;
            }

            id = R.id.tvDateOfDeparture;
            TextView tvDateOfDeparture = rootView.findViewById(id);
            if (tvDateOfDeparture == null) {
                break missingId;
            }

            id = R.id.tvDepartureCity;
            TextView tvDepartureCity = rootView.findViewById(id);
            if (tvDepartureCity == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvInfo;
            TextView tvInfo = rootView.findViewById(id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvPrimaryPassenger;
            TextView tvPrimaryPassenger = rootView.findViewById(id);
            if (tvPrimaryPassenger == null) {
                break missingId;
            }

            // The argument list mirrors the constructor signature one for one; reordering either
            // side alone still compiles.
            return new FragmentPessangerDetailsBinding((RelativeLayout) rootView, btnNext,
                cnicNumberEditText, emailAddressEditText, fullNameEditText, imgIcon, separator,
                layoutCnic, lytCNICNumber, layoutName, lytEmailAddress, layoutInfo, lytFullName,
                lytLinearEmail, lytLinearMobileNumber, lytMobileNumber, layoutSeats, layoutPrimary,
                mobileNumberEditText, seatsSpinner, tvArrivalCity, tvDateOfDeparture,
                tvDepartureCity, tvDuration, tvInfo, tvPrimaryPassenger);
        }
        // Example: a missing tvDuration leaves id at R.id.tvDuration and yields a message ending
        // in id/tvDuration.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
