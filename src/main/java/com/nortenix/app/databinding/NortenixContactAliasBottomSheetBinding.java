package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Bottom sheet for naming a contact. Read the text from edtContactName. lytContactName is the
 * Material TextInputLayout, where hint and error text are set. buttonOk and buttonSkip are the two
 * exits.
 */
public final class NortenixContactAliasBottomSheetBinding {
  public final LinearLayout rootView;

  public final Button buttonOk;

  public final Button buttonSkip;

  public final EditText edtContactName;

  public final ImageView imgDisplayPicture;

  public final TextInputLayout lytContactName;

  public final TextView txtBadgeSubTitle;

  public final TextView txtBadgeTitle;

  public NortenixContactAliasBottomSheetBinding(LinearLayout rootView, ImageView headerImage, Button buttonOk, Button buttonSkip, EditText edtContactName, ImageView imgDisplayPicture, RelativeLayout headerLayout, TextInputLayout lytContactName, CoordinatorLayout coordinatorLayout, TextView txtBadgeSubTitle, TextView txtBadgeTitle) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.buttonSkip = buttonSkip;
    this.edtContactName = edtContactName;
    this.imgDisplayPicture = imgDisplayPicture;
    this.lytContactName = lytContactName;
    this.txtBadgeSubTitle = txtBadgeSubTitle;
    this.txtBadgeTitle = txtBadgeTitle;
  }
}
