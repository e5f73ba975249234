package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final and are assigned once, so the binding keeps the same views for its
 * lifetime.
 */
public final class FragmentUpdateBeneficiaryBinding {
    public final TextView accountNumber;
    public final TextView accountTitle;
    public final TextView bankName;
    public final Button btnSave;
    public final EditText emailAddress;
    public final ImageView imgDisplayPicture;
    public final TextInputLayout lytEmailAddress;
    public final TextInputLayout lytMobileNumber;
    public final TextInputLayout lytNickName;
    public final EditText mobileNumber;
    public final EditText nickName;
    public final RelativeLayout rootView;

    /**
     * The nineteen positional arguments mix many LinearLayout, TextInputLayout and EditText
     * values. Swapping two of one type compiles silently and wires the wrong view. mobileNumber
     * and nickName come last, after rlt.
     */
    public FragmentUpdateBeneficiaryBinding(RelativeLayout rootView, TextView accountNumber, TextView accountTitle, TextView bankName, Button btnSave, View editTextEmail, EditText emailAddress, View includeEmail, ImageView imgDisplayPicture, LinearLayout llEmail, LinearLayout llMobile, LinearLayout llNickname, TextInputLayout lytEmailAddress, LinearLayout lytMainNewMessageDialog, TextInputLayout lytMobileNumber, TextInputLayout lytNickName, LinearLayout rlt, EditText mobileNumber, EditText nickName) {
        this.rootView = rootView;
        this.accountNumber = accountNumber;
        this.accountTitle = accountTitle;
        this.bankName = bankName;
        this.btnSave = btnSave;
        this.emailAddress = emailAddress;
        this.imgDisplayPicture = imgDisplayPicture;
        this.lytEmailAddress = lytEmailAddress;
        this.lytMobileNumber = lytMobileNumber;
        this.lytNickName = lytNickName;
        this.mobileNumber = mobileNumber;
        this.nickName = nickName;
    }
}
