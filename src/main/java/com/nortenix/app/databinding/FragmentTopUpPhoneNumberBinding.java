/*
 * Gives typed access to the views of the fragment_top_up_phone_number layout: a mobileNumber
 * EditText with its TextInputLayout, a serviceProvider Spinner, a favourite CheckBox, an ImageView
 * and a next AppCompatButton under a LinearLayout root. The inflate overloads call bind, which
 * searches eight IDs in order and builds the binding only when all are found.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentTopUpPhoneNumberBinding implements ViewBinding {
    public final AppCompatButton btnNext;
    public final CheckBox favouriteCheck;
    public final ImageView imgCarrot;
    public final TextInputLayout lytMobilNumber;
    /**
     * Two EditTexts are looked up in this layout. This field holds the one under
     * R.id.mobileNumber; the one under R.id.editText is checked but not kept.
     */
    public final EditText mobileNumber;
    /**
     * A Spinner needs an adapter before it shows items, and this class sets none.
     */
    public final Spinner serviceProvider;
    public final LinearLayout rootView;

    /**
     * Parameters mirror the lookup order; ccpRowLayout and editText are received and not stored.
     */
    public FragmentTopUpPhoneNumberBinding(LinearLayout rootView, AppCompatButton btnNext, RelativeLayout ccpRowLayout, EditText editText, CheckBox favouriteCheck, ImageView imgCarrot, TextInputLayout lytMobilNumber, EditText mobileNumber, Spinner serviceProvider) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.favouriteCheck = favouriteCheck;
        this.imgCarrot = imgCarrot;
        this.lytMobilNumber = lytMobilNumber;
        this.mobileNumber = mobileNumber;
        this.serviceProvider = serviceProvider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Because parent is passed, its layout params apply to the root even though attaching is
        // left to the next lines.
        View root = inflater.inflate(R.layout.fragment_top_up_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpPhoneNumberBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnNext;
            AppCompatButton btnNext = rootView.findViewById(id);
            if (btnNext == null) {
                break missingId;
            }

            // This is a presence check only; a layout without ccpRowLayout fails here, before
            // editText is searched.
            id = R.id.ccpRowLayout;
            RelativeLayout ccpRowLayout = rootView.findViewById(id);
            if (ccpRowLayout == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = rootView.findViewById(id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.favouriteCheck;
            CheckBox favouriteCheck = rootView.findViewById(id);
            if (favouriteCheck == null) {
                break missingId;
            }

            id = R.id.imgCarrot;
            ImageView imgCarrot = rootView.findViewById(id);
            if (imgCarrot == null) {
                break missingId;
            }

            id = R.id.lytMobilNumber;
            TextInputLayout lytMobilNumber = rootView.findViewById(id);
            if (lytMobilNumber == null) {
                break missingId;
            }

            id = R.id.mobileNumber;
            EditText mobileNumber = rootView.findViewById(id);
            if (mobileNumber == null) {
                break missingId;
            }

            // This is the last lookup, so a missing serviceProvider is reported only when the
            // other seven views were found.
            id = R.id.serviceProvider;
            Spinner serviceProvider = rootView.findViewById(id);
            if (serviceProvider == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every lookup has succeeded.
            return new FragmentTopUpPhoneNumberBinding((LinearLayout) rootView, btnNext,
                ccpRowLayout, editText, favouriteCheck, imgCarrot, lytMobilNumber, mobileNumber,
                serviceProvider);
        }
        // Example: if favouriteCheck is missing, id stays at R.id.favouriteCheck after btnNext,
        // ccpRowLayout and editText have succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
