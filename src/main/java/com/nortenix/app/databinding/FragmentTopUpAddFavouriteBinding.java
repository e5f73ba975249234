/*
 * Looks up the views of the fragment_top_up_add_favourite layout, which holds a picture, a mobile
 * number, a provider name and prepaid or postpaid text, plus an alias EditText with add and skip
 * buttons, under a LinearLayout root. The inflate overloads create the tree and call bind, which
 * searches nine IDs in order and builds the binding only when all are present. llText and
 * lytMobileNumber are among those checks but get no field.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentTopUpAddFavouriteBinding implements ViewBinding {
    public final Button addAliasButton;
    /**
     * This is the only input view here; reading or validating its text is left to the code that
     * holds the binding.
     */
    public final EditText aliasEditText;
    public final ImageView imgDisplayPicture;
    public final TextView mobileNumberTxtview;
    public final TextView mobileProviderName;
    public final TextView postOrPrePaid;
    public final LinearLayout rootView;
    public final Button skipAliasButton;

    /**
     * Parameter order mirrors the lookup order in bind, and the call at the end of bind lines its
     * arguments up the same way.
     */
    public FragmentTopUpAddFavouriteBinding(LinearLayout rootView, Button addAliasButton, EditText aliasEditText, ImageView imgDisplayPicture, LinearLayout llText, LinearLayout lytMobileNumber, TextView mobileNumberTxtview, TextView mobileProviderName, TextView postOrPrePaid, Button skipAliasButton) {
        this.rootView = rootView;
        this.addAliasButton = addAliasButton;
        this.aliasEditText = aliasEditText;
        this.imgDisplayPicture = imgDisplayPicture;
        this.mobileNumberTxtview = mobileNumberTxtview;
        this.mobileProviderName = mobileProviderName;
        this.postOrPrePaid = postOrPrePaid;
        this.skipAliasButton = skipAliasButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTopUpAddFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTopUpAddFavouriteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_top_up_add_favourite, parent, false);
        // addView uses the layout params the inflater derived from parent on the line above, so
        // the layout_ attributes of the layout's root take effect.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTopUpAddFavouriteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.addAliasButton;
            Button addAliasButton = rootView.findViewById(id);
            if (addAliasButton == null) {
                break missingId;
            }

            id = R.id.aliasEditText;
            EditText aliasEditText = rootView.findViewById(id);
            if (aliasEditText == null) {
                break missingId;
            }

            id = R.id.imgDisplayPicture;
            ImageView imgDisplayPicture = rootView.findViewById(id);
            if (imgDisplayPicture == null) {
                break missingId;
            }

            // If llText is absent, bind fails here, before lytMobileNumber, mobileNumberTxtview
            // and the later views are searched.
            id = R.id.llText;
            LinearLayout llText = rootView.findViewById(id);
            if (llText == null) {
                break missingId;
            }

            id = R.id.lytMobileNumber;
            LinearLayout lytMobileNumber = rootView.findViewById(id);
            if (lytMobileNumber == null) {
                break missingId;
            }

            id = R.id.mobileNumberTxtview;
            TextView mobileNumberTxtview = rootView.findViewById(id);
            if (mobileNumberTxtview == null) {
                break missingId;
            }

            id = R.id.mobileProviderName;
            TextView mobileProviderName = rootView.findViewById(id);
            if (mobileProviderName == null) {
                break missingId;
            }

            id = R.id.postOrPrePaid;
            TextView postOrPrePaid = rootView.findViewById(id);
            if (postOrPrePaid == null) {
                break missingId;
            }

            id = R.id.skipAliasButton;
            Button skipAliasButton = rootView.findViewById(id);
            if (skipAliasButton == null) {
                break missingId;
            }

            // The cast to LinearLayout is the last check; a different root class fails only after
            // all nine views have been found.
            return new FragmentTopUpAddFavouriteBinding((LinearLayout) rootView, addAliasButton,
                aliasEditText, imgDisplayPicture, llText, lytMobileNumber, mobileNumberTxtview,
                mobileProviderName, postOrPrePaid, skipAliasButton);
        }
        // Example: if mobileProviderName is absent, the first six lookups have succeeded and id
        // holds R.id.mobileProviderName; postOrPrePaid and skipAliasButton are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
