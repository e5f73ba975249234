package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Action sheet for a contact. Add, block, chat, pay and unblock are each a LinearLayout, so click
 * listeners go on the layout, not on a button. Block and unblock are separate views.
 */
public final class NortenixContactBottomSheetBinding {
  public final LinearLayout rootView;

  public final ImageView imgDisplayPicture;

  public final LinearLayout norteNixContactAdd;

  public final LinearLayout norteNixContactBlock;

  public final LinearLayout norteNixContactChat;

  public final LinearLayout norteNixContactPay;

  public final LinearLayout norteNixContactUnBlock;

  public final TextView txtBadgeSubTitle;

  public final TextView txtBadgeTitle;

  /**
   * Stores every argument without checks.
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
}
