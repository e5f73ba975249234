/*
 * Binds the fragment_update_wallet_info layout under a RelativeLayout root and exposes its form:
 * eight EditTexts, eight TextInputLayouts, eight TextViews whose names start with tv, two
 * ImageViews, a CheckBox, a LinearLayout and an update AppCompatButton. inflate creates the tree
 * and calls bind, which searches thirty-three IDs in a fixed order and creates the binding only
 * when each is found. heading, lytCNIC, scrollView and textView are among those required IDs but
 * get no field. The binding pairs no label with any input; callers connect views by their field
 * names themselves.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

/**
 * Every field is public and final. With twenty-nine views plus the root, a single missing ID among
 * the thirty-three checks prevents the whole object from being created.
 */
public final class FragmentUpdateWalletInfoBinding implements ViewBinding {
    public final AppCompatButton btnUpdate;
    /**
     * The CheckBox is exposed without any listener, and nothing here ties its state to the expiry
     * date field.
     */
    public final CheckBox chkCNICLifetime;
    /**
     * cnicBack and cnicFront are plain ImageViews; loading images into them is left to the code
     * holding the binding.
     */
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
    /**
     * lytExpiryDate is a LinearLayout, unlike the TextInputLayout fields with similar names such
     * as lytCNICExpiry.
     */
    public final LinearLayout lytExpiryDate;
    public final TextInputLayout lytFatherName;
    public final TextInputLayout lytName;
    /**
     * The field is spelled lytmotherName but holds the view found under R.id.lytMotherName, passed
     * in as the lytMotherName parameter. lytplaceOfBirth, by contrast, has the same spelling for
     * ID, parameter and field.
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
     * The thirty-three view parameters mirror bind's lookup order. Apart from lytMotherName, each
     * kept argument goes to the field of the same name.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // This returns the same RelativeLayout that bind cast and passed in.
        return rootView;
    }

    @NonNull
    public static FragmentUpdateWalletInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes of the root element are ignored and the returned
        // tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateWalletInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If parent is non-null, it supplies layout params for the root. Attaching, if asked for,
        // happens on the next lines, so the returned view stays the layout root.
        View root = inflater.inflate(R.layout.fragment_update_wallet_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateWalletInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the first lookup. Each later step overwrites id before its own search, which
            // keeps id equal to the most recent ID tried.
            id = R.id.btnUpdate;
            AppCompatButton btnUpdate = rootView.findViewById(id);
            if (btnUpdate == null) {
                break missingId;
            }

            // This is typed CheckBox, so a view of another class under R.id.chkCNICLifetime raises
            // ClassCastException here instead of reaching the null check.
            id = R.id.chkCNICLifetime;
            CheckBox chkCNICLifetime = rootView.findViewById(id);
            if (chkCNICLifetime == null) {
                break missingId;
            }

            id = R.id.cnicBack;
            ImageView cnicBack = rootView.findViewById(id);
            if (cnicBack == null) {
                break missingId;
            }

            // cnicDateOfIssue and cnicExpiryDate are plain EditTexts; this class sets no input
            // type or date picker on them.
            id = R.id.cnicDateOfIssue;
            EditText cnicDateOfIssue = rootView.findViewById(id);
            if (cnicDateOfIssue == null) {
                break missingId;
            }

            id = R.id.cnicExpiryDate;
            EditText cnicExpiryDate = rootView.findViewById(id);
            if (cnicExpiryDate == null) {
                break missingId;
            }

            id = R.id.cnicFront;
            ImageView cnicFront = rootView.findViewById(id);
            if (cnicFront == null) {
                break missingId;
            }

            id = R.id.cnicNumber;
            EditText cnicNumber = rootView.findViewById(id);
            if (cnicNumber == null) {
                break missingId;
            }

            id = R.id.dateOfBirth;
            EditText dateOfBirth = rootView.findViewById(id);
            if (dateOfBirth == null) {
                break missingId;
            }

            id = R.id.fatherName;
            EditText fatherName = rootView.findViewById(id);
            if (fatherName == null) {
                break missingId;
            }

            // heading and lytCNIC sit between the input fields and their layouts in the lookup
            // order, so they are checked before any TextInputLayout.
            id = R.id.heading;
            TextView heading = rootView.findViewById(id);
            if (heading == null) {
                break missingId;
            }

            id = R.id.lytCNIC;
            LinearLayout lytCNIC = rootView.findViewById(id);
            if (lytCNIC == null) {
                break missingId;
            }

            id = R.id.lytCNICExpiry;
            TextInputLayout lytCNICExpiry = rootView.findViewById(id);
            if (lytCNICExpiry == null) {
                break missingId;
            }

            id = R.id.lytCNICNumber;
            TextInputLayout lytCNICNumber = rootView.findViewById(id);
            if (lytCNICNumber == null) {
                break missingId;
            }

            id = R.id.lytCnicDateOfIssue;
            TextInputLayout lytCnicDateOfIssue = rootView.findViewById(id);
            if (lytCnicDateOfIssue == null) {
                break missingId;
            }

            id = R.id.lytDateOfBirth;
            TextInputLayout lytDateOfBirth = rootView.findViewById(id);
            if (lytDateOfBirth == null) {
                break missingId;
            }

            // lytExpiryDate is found and stored as a LinearLayout, so the view under this ID must
            // be one.
            id = R.id.lytExpiryDate;
            LinearLayout lytExpiryDate = rootView.findViewById(id);
            if (lytExpiryDate == null) {
                break missingId;
            }

            id = R.id.lytFatherName;
            TextInputLayout lytFatherName = rootView.findViewById(id);
            if (lytFatherName == null) {
                break missingId;
            }

            id = R.id.lytName;
            TextInputLayout lytName = rootView.findViewById(id);
            if (lytName == null) {
                break missingId;
            }

            // The ID uses a capital M, even though the field it ends up in does not.
            id = R.id.lytMotherName;
            TextInputLayout lytMotherName = rootView.findViewById(id);
            if (lytMotherName == null) {
                break missingId;
            }

            id = R.id.lytplaceOfBirth;
            TextInputLayout lytplaceOfBirth = rootView.findViewById(id);
            if (lytplaceOfBirth == null) {
                break missingId;
            }

            id = R.id.motherName;
            EditText motherName = rootView.findViewById(id);
            if (motherName == null) {
                break missingId;
            }

            // findViewById returns the first match in the tree, so if a second view elsewhere in
            // the layout had the ID name, it would not be seen here.
            id = R.id.name;
            EditText name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.placeOfBirth;
            EditText placeOfBirth = rootView.findViewById(id);
            if (placeOfBirth == null) {
                break missingId;
            }

            // scrollView is a required ScrollView, but the binding keeps no reference to it, so
            // scrolling it means searching getRoot().
            id = R.id.scrollView;
            ScrollView scrollView = rootView.findViewById(id);
            if (scrollView == null) {
                break missingId;
            }

            // R.id.textView is also looked up in several other bindings in this package; within
            // this binding it is only checked, not stored.
            id = R.id.textView;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The eight lookups for the tv views run after all the input views, from tvCNICNumber
            // to tvPlaceOfBirth.
            id = R.id.tvCNICNumber;
            TextView tvCNICNumber = rootView.findViewById(id);
            if (tvCNICNumber == null) {
                break missingId;
            }

            id = R.id.tvDateofBirth;
            TextView tvDateofBirth = rootView.findViewById(id);
            if (tvDateofBirth == null) {
                break missingId;
            }

            id = R.id.tvExpiry;
            TextView tvExpiry = rootView.findViewById(id);
            if (tvExpiry == null) {
                break missingId;
            }

            id = R.id.tvFather;
            TextView tvFather = rootView.findViewById(id);
            if (tvFather == null) {
                break missingId;
            }

            id = R.id.tvIssueDate;
            TextView tvIssueDate = rootView.findViewById(id);
            if (tvIssueDate == null) {
                break missingId;
            }

            id = R.id.tvMotherName;
            TextView tvMotherName = rootView.findViewById(id);
            if (tvMotherName == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // This is the last of the thirty-three lookups, so a missing tvPlaceOfBirth is
            // reported only when every earlier view was found.
            id = R.id.tvPlaceOfBirth;
            TextView tvPlaceOfBirth = rootView.findViewById(id);
            if (tvPlaceOfBirth == null) {
                break missingId;
            }

            // The cast to RelativeLayout is the final check and runs after all thirty-three views
            // have been found.
            return new FragmentUpdateWalletInfoBinding((RelativeLayout) rootView, btnUpdate,
                chkCNICLifetime, cnicBack, cnicDateOfIssue, cnicExpiryDate, cnicFront, cnicNumber,
                dateOfBirth, fatherName, heading, lytCNIC, lytCNICExpiry, lytCNICNumber,
                lytCnicDateOfIssue, lytDateOfBirth, lytExpiryDate, lytFatherName, lytName,
                lytMotherName, lytplaceOfBirth, motherName, name, placeOfBirth, scrollView,
                textView, tvCNICNumber, tvDateofBirth, tvExpiry, tvFather, tvIssueDate,
                tvMotherName, tvName, tvPlaceOfBirth);
        }
        // Example: if name is missing, the twenty-one lookups before it succeeded and id is
        // R.id.name; placeOfBirth and the views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
