package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Exposes the alias entry, the two alias buttons and the number and provider labels.
 */
public final class FragmentTopUpAddFavouriteBinding {
    public final Button addAliasButton;
    public final EditText aliasEditText;
    public final ImageView imgDisplayPicture;
    public final TextView mobileNumberTxtview;
    public final TextView mobileProviderName;
    public final TextView postOrPrePaid;
    public final LinearLayout rootView;
    public final Button skipAliasButton;

    /**
     * Arguments are positional. The two Buttons and the run of TextViews share types, so a swapped
     * call compiles but wires the wrong view.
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
}
