/*
 * Binds the nortenix_contact_alias_bottom_sheet layout under a LinearLayout root: a header image
 * and layout, a display picture, two badge texts, an EditText inside a TextInputLayout, and two
 * buttons. bind checks ten child ids in a fixed order and throws a NullPointerException naming the
 * first one missing. headerImage, headerLayout and coordinatorLayout must exist but get no field.
 * The EditText and its TextInputLayout are bound separately, so input is read from edtContactName
 * while hints or errors go on lytContactName.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.nortenix.app.R;

public final class NortenixContactAliasBottomSheetBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; bind casts the view it receives to LinearLayout to fill
   * it.
   */
  public final LinearLayout rootView;

  public final Button buttonOk;

  public final Button buttonSkip;

  /**
   * An EditText; the binding reads and sets nothing on it, so any text handling is up to the
   * caller.
   */
  public final EditText edtContactName;

  public final ImageView imgDisplayPicture;

  public final TextInputLayout lytContactName;

  public final TextView txtBadgeSubTitle;

  public final TextView txtBadgeTitle;

  /**
   * Parameter order follows bind's lookup order, not field order: headerImage is second and
   * coordinatorLayout eighth, so any direct caller must pass views in exactly this order.
   */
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NortenixContactAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NortenixContactAliasBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root rather than the parent; the root is
    // attached afterwards only when asked for.
    View root = inflater.inflate(R.layout.nortenix_contact_alias_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NortenixContactAliasBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checks stop at the first miss: with headerImage and txtBadgeTitle both absent, only
      // headerImage is reported.
      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      Button buttonOk = rootView.findViewById(id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = rootView.findViewById(id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.edtContactName;
      EditText edtContactName = rootView.findViewById(id);
      if (edtContactName == null) {
        break missingId;
      }

      id = R.id.imgDisplayPicture;
      ImageView imgDisplayPicture = rootView.findViewById(id);
      if (imgDisplayPicture == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.lytContactName;
      // TextInputLayout is the Material library class; a plain LinearLayout under this id would
      // fail the typed assignment with ClassCastException.
      TextInputLayout lytContactName = rootView.findViewById(id);
      if (lytContactName == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      // A CoordinatorLayout is required under this id, but only its presence matters here, since
      // no field keeps it.
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.txtBadgeSubTitle;
      TextView txtBadgeSubTitle = rootView.findViewById(id);
      if (txtBadgeSubTitle == null) {
        break missingId;
      }

      id = R.id.txtBadgeTitle;
      TextView txtBadgeTitle = rootView.findViewById(id);
      if (txtBadgeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here.
      return new NortenixContactAliasBottomSheetBinding((LinearLayout) rootView, headerImage,
          buttonOk, buttonSkip, edtContactName, imgDisplayPicture, headerLayout, lytContactName,
          coordinatorLayout, txtBadgeSubTitle, txtBadgeTitle);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
