/*
 * Binds the fragment_update_beneficiary layout under a RelativeLayout root: account number, title
 * and bank name TextViews, a picture, editable email, mobile and nick name fields with their
 * TextInputLayouts, and a save Button. bind searches eighteen IDs in a fixed order and builds the
 * binding only when every one is present. Seven of them (editTextEmail, includeEmail, llEmail,
 * llMobile, llNickname, lytMainNewMessageDialog and rlt) are required but not stored. A layout
 * change that removes any of those seven makes bind throw, even though no caller can reach that
 * view through the binding.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class FragmentUpdateBeneficiaryBinding implements ViewBinding {
    public final TextView accountNumber;
    public final TextView accountTitle;
    public final TextView bankName;
    public final Button btnSave;
    /**
     * emailAddress, mobileNumber and nickName are the three EditTexts exposed. Their
     * TextInputLayouts are kept as separate fields, and this class makes no link between the two.
     */
    public final EditText emailAddress;
    public final ImageView imgDisplayPicture;
    public final TextInputLayout lytEmailAddress;
    public final TextInputLayout lytMobileNumber;
    public final TextInputLayout lytNickName;
    public final EditText mobileNumber;
    public final EditText nickName;
    public final RelativeLayout rootView;

    /**
     * Parameters follow the lookup order in bind, which is not alphabetical:
     * lytMainNewMessageDialog sits between lytEmailAddress and lytMobileNumber, and mobileNumber
     * and nickName come after rlt.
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

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUpdateBeneficiaryBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree comes back with no parent, so the caller adds getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUpdateBeneficiaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_update_beneficiary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentUpdateBeneficiaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.accountNumber;
            // This is the first lookup, so a layout lacking accountNumber fails before anything
            // else is searched.
            TextView accountNumber = rootView.findViewById(id);
            if (accountNumber == null) {
                break missingId;
            }

            id = R.id.accountTitle;
            TextView accountTitle = rootView.findViewById(id);
            if (accountTitle == null) {
                break missingId;
            }

            id = R.id.bankName;
            TextView bankName = rootView.findViewById(id);
            if (bankName == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }

            // This is looked up as a plain View, so any view class under this ID satisfies the
            // check; only presence matters.
            id = R.id.editTextEmail;
            View editTextEmail = rootView.findViewById(id);
            if (editTextEmail == null) {
                break missingId;
            }

            id = R.id.emailAddress;
            EditText emailAddress = rootView.findViewById(id);
            if (emailAddress == null) {
                break missingId;
            }

            // This is another plain View; if the ID is set on an include tag, the search finds the
            // included layout's root.
            id = R.id.includeEmail;
            View includeEmail = rootView.findViewById(id);
            if (includeEmail == null) {
                break missingId;
            }

            id = R.id.imgDisplayPicture;
            ImageView imgDisplayPicture = rootView.findViewById(id);
            if (imgDisplayPicture == null) {
                break missingId;
            }

            // llEmail, llMobile and llNickname are LinearLayouts checked only for presence.
            id = R.id.llEmail;
            LinearLayout llEmail = rootView.findViewById(id);
            if (llEmail == null) {
                break missingId;
            }

            id = R.id.llMobile;
            LinearLayout llMobile = rootView.findViewById(id);
            if (llMobile == null) {
                break missingId;
            }

            id = R.id.llNickname;
            LinearLayout llNickname = rootView.findViewById(id);
            if (llNickname == null) {
                break missingId;
            }

            id = R.id.lytEmailAddress;
            TextInputLayout lytEmailAddress = rootView.findViewById(id);
            if (lytEmailAddress == null) {
                break missingId;
            }

            id = R.id.lytMainNewMessageDialog;
            LinearLayout lytMainNewMessageDialog = rootView.findViewById(id);
            if (lytMainNewMessageDialog == null) {
                break missingId;
            }

            id = R.id.lytMobileNumber;
            TextInputLayout lytMobileNumber = rootView.findViewById(id);
            if (lytMobileNumber == null) {
                break missingId;
            }

            id = R.id.lytNickName;
            TextInputLayout lytNickName = rootView.findViewById(id);
            if (lytNickName == null) {
                break missingId;
            }

            // rlt is typed LinearLayout, so a view of another class under this ID fails with
            // ClassCastException.
            id = R.id.rlt;
            LinearLayout rlt = rootView.findViewById(id);
            if (rlt == null) {
                break missingId;
            }

            // mobileNumber and nickName are searched after rlt and are the last two checks, so a
            // missing nickName is reported only when all seventeen earlier views were found.
            id = R.id.mobileNumber;
            EditText mobileNumber = rootView.findViewById(id);
            if (mobileNumber == null) {
                break missingId;
            }

            id = R.id.nickName;
            EditText nickName = rootView.findViewById(id);
            if (nickName == null) {
                break missingId;
            }

            // The root cast is the final check and runs after all eighteen lookups.
            return new FragmentUpdateBeneficiaryBinding((RelativeLayout) rootView, accountNumber,
                accountTitle, bankName, btnSave, editTextEmail, emailAddress, includeEmail,
                imgDisplayPicture, llEmail, llMobile, llNickname, lytEmailAddress,
                lytMainNewMessageDialog, lytMobileNumber, lytNickName, rlt, mobileNumber, nickName);
        }
        // Example: if accountNumber through btnSave are found and editTextEmail is missing, id is
        // R.id.editTextEmail and the message names it, although the binding offers no field for
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
