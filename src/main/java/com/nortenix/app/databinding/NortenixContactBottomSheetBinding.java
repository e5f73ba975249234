/*
 * Binds the nortenix_contact_bottom_sheet layout under a LinearLayout root: a header image and
 * layout, a display picture, two badge texts and five LinearLayout rows. bind checks eleven child
 * ids in order and stops with a NullPointerException that names the first one missing.
 * headerImage, headerLayout and coordinatorLayout are required by bind but not exposed; the
 * picture, the texts and the five rows are public final fields.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class NortenixContactBottomSheetBinding implements ViewBinding {
  /**
   * Public and returned by getRoot; both give the LinearLayout that bind received.
   */
  public final LinearLayout rootView;

  public final ImageView imgDisplayPicture;

  /**
   * The five norteNixContact rows are LinearLayouts, not buttons; click listeners attach to them
   * as to any View.
   */
  public final LinearLayout norteNixContactAdd;

  public final LinearLayout norteNixContactBlock;

  public final LinearLayout norteNixContactChat;

  public final LinearLayout norteNixContactPay;

  /**
   * Block and UnBlock are separate views, and the binding sets no visibility on either, so which
   * one shows is left to the caller.
   */
  public final LinearLayout norteNixContactUnBlock;

  public final TextView txtBadgeSubTitle;

  public final TextView txtBadgeTitle;

  /**
   * Arguments follow the lookup order in bind, with headerImage second and headerLayout and
   * coordinatorLayout before the rows, which differs from the field order.
   */
  public NortenixContactBottomSheetBinding(LinearLayout rootView, ImageView headerImage, ImageView imgDisplayPicture, RelativeLayout headerLayout, CoordinatorLayout coordinatorLayout, LinearLayout norteNixContactAdd, LinearLayout norteNixContactBlock, LinearLayout norteNixContactChat, LinearLayout norteNixContactPay, LinearLayout norteNixContactUnBlock, TextView txtBadgeSubTitle, TextView txtBadgeTitle) {
    this.rootView = rootView;
    this.imgDisplayPicture = imgDisplayPicture;
    this.norteNixContactAdd = norteNixContactAdd;
    this.norteNixContactBlock = norteNixContactBlock;
    this.norteNixContactChat = norteNixContactChat;
    this.norteNixContactPay = norteNixContactPay;
    this.norteNixContactUnBlock = norteNixContactUnBlock;
    this.txtBadgeSubTitle = txtBadgeSubTitle;
    this.txtBadgeTitle = txtBadgeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NortenixContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NortenixContactBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the call returns the layout root for bind; addView follows
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.nortenix_contact_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NortenixContactBottomSheetBinding bind(@NonNull View rootView) {
    // After a break, id still holds the id whose lookup returned null.
    int id;
    missingId: {
      // Order decides the report: with headerImage and norteNixContactPay both absent, only
      // headerImage is named.
      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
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

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      // Each of the five rows must be a LinearLayout; another widget type under these ids fails
      // the typed assignment.
      id = R.id.norteNixContactAdd;
      LinearLayout norteNixContactAdd = rootView.findViewById(id);
      if (norteNixContactAdd == null) {
        break missingId;
      }

      id = R.id.norteNixContactBlock;
      LinearLayout norteNixContactBlock = rootView.findViewById(id);
      if (norteNixContactBlock == null) {
        break missingId;
      }

      id = R.id.norteNixContactChat;
      LinearLayout norteNixContactChat = rootView.findViewById(id);
      if (norteNixContactChat == null) {
        break missingId;
      }

      id = R.id.norteNixContactPay;
      LinearLayout norteNixContactPay = rootView.findViewById(id);
      if (norteNixContactPay == null) {
        break missingId;
      }

      id = R.id.norteNixContactUnBlock;
      LinearLayout norteNixContactUnBlock = rootView.findViewById(id);
      if (norteNixContactUnBlock == null) {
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

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eleven
      // lookups pass.
      return new NortenixContactBottomSheetBinding((LinearLayout) rootView, headerImage,
          imgDisplayPicture, headerLayout, coordinatorLayout, norteNixContactAdd,
          norteNixContactBlock, norteNixContactChat, norteNixContactPay, norteNixContactUnBlock,
          txtBadgeSubTitle, txtBadgeTitle);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
