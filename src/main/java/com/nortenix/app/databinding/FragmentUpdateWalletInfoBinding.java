package com.nortenix.app.databinding;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputLayout;

/**
 * All fields are final. They are assigned once in the constructor and cannot point at other views
 * afterwards.
 */
public final class FragmentUpdateWalletInfoBinding {
    public final AppCompatButton btnUpdate;
    public final CheckBox chkCNICLifetime;
    public final ImageView cnicBack;
    public final EditText cnicDateOfIssue;
    public final EditText cnicExpiryDate;
    public final ImageView cnicFront;
    public final EditText cnicNumber;
    public final EditText dateOfBirth;
    public final EditText fatherName;
    public final TextInputLayout lytCNICExpiry;
    public final TextInputLayout lytCNICNumber;
    public final TextInputLayout lytCnicDateOfIssue;
    public final TextInputLayout lytDateOfBirth;
    public final LinearLayout lytExpiryDate;
    public final TextInputLayout lytFatherName;
    public final TextInputLayout lytName;
    /**
     * The field is spelled lytmotherName, and the constructor fills it from the parameter
     * lytMotherName.
     */
    public final TextInputLayout lytmotherName;
    public final TextInputLayout lytplaceOfBirth;
    public final EditText motherName;
    public final EditText name;
    public final EditText placeOfBirth;
    public final TextView tvCNICNumber;
    public final TextView tvDateofBirth;
    public final TextView tvExpiry;
    public final TextView tvFather;
    public final TextView tvIssueDate;
    public final TextView tvMotherName;
    public final TextView tvName;
    public final TextView tvPlaceOfBirth;
    public final RelativeLayout rootView;

    /**
     * This constructor takes thirty-four positional arguments with long runs of one type
     * (EditText, TextInputLayout, TextView). A swap between two of the same type compiles and
     * silently binds the wrong view. heading, lytCNIC, scrollView and textView are accepted but
     * not kept, so they cannot be reached through this binding.
     */
    public FragmentUpdateWalletInfoBinding(RelativeLayout rootView, AppCompatButton btnUpdate, CheckBox chkCNICLifetime, ImageView cnicBack, EditText cnicDateOfIssue, EditText cnicExpiryDate, ImageView cnicFront, EditText cnicNumber, EditText dateOfBirth, EditText fatherName, TextView heading, LinearLayout lytCNIC, TextInputLayout lytCNICExpiry, TextInputLayout lytCNICNumber, TextInputLayout lytCnicDateOfIssue, TextInputLayout lytDateOfBirth, LinearLayout lytExpiryDate, TextInputLayout lytFatherName, TextInputLayout lytName, TextInputLayout lytMotherName, TextInputLayout lytplaceOfBirth, EditText motherName, EditText name, EditText placeOfBirth, ScrollView scrollView, TextView textView, TextView tvCNICNumber, TextView tvDateofBirth, TextView tvExpiry, TextView tvFather, TextView tvIssueDate, TextView tvMotherName, TextView tvName, TextView tvPlaceOfBirth) {
        this.rootView = rootView;
        this.btnUpdate = btnUpdate;
        this.chkCNICLifetime = chkCNICLifetime;
        this.cnicBack = cnicBack;
        this.cnicDateOfIssue = cnicDateOfIssue;
        this.cnicExpiryDate = cnicExpiryDate;
        this.cnicFront = cnicFront;
        this.cnicNumber = cnicNumber;
        this.dateOfBirth = dateOfBirth;
        this.fatherName = fatherName;
        this.lytCNICExpiry = lytCNICExpiry;
        this.lytCNICNumber = lytCNICNumber;
        this.lytCnicDateOfIssue = lytCnicDateOfIssue;
        this.lytDateOfBirth = lytDateOfBirth;
        this.lytExpiryDate = lytExpiryDate;
        this.lytFatherName = lytFatherName;
        this.lytName = lytName;
        this.lytmotherName = lytMotherName;
        this.lytplaceOfBirth = lytplaceOfBirth;
        this.motherName = motherName;
        this.name = name;
        this.placeOfBirth = placeOfBirth;
        this.tvCNICNumber = tvCNICNumber;
        this.tvDateofBirth = tvDateofBirth;
        this.tvExpiry = tvExpiry;
        this.tvFather = tvFather;
        this.tvIssueDate = tvIssueDate;
        this.tvMotherName = tvMotherName;
        this.tvName = tvName;
        this.tvPlaceOfBirth = tvPlaceOfBirth;
    }
}
