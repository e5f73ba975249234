package com.nortenix.app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentTopUpPhoneNumberBinding {
    public final AppCompatButton btnNext;
    public final CheckBox favouriteCheck;
    public final ImageView imgCarrot;
    /**
     * The field is spelled lytMobilNumber, and callers must use that exact name.
     */
    public final TextInputLayout lytMobilNumber;
    public final EditText mobileNumber;
    public final Spinner serviceProvider;
    public final LinearLayout rootView;

    /**
     * editText comes before mobileNumber, and both are EditText. Only the second is stored as
     * mobileNumber, so swapping them binds the wrong input.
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
}
