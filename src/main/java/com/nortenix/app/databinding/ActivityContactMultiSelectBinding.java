package com.nortenix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the contact multi-select screen views. The horizontalLine, llInviteeList, lytContainer and
 * myAppBar arguments are not stored.
 */
public final class ActivityContactMultiSelectBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * AppCompatButton extends Button, so this field can be passed wherever a Button is expected.
   */
  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView imgMyDisplayPicture;

  /**
   * This is a FrameLayout container. The selected contacts list is rvSelectedContacts.
   */
  @NonNull
  public final FrameLayout lytContactList;

  @NonNull
  public final RelativeLayout lytCurrentUser;

  @NonNull
  public final LinearLayout lytHorizontalContacts;

  @NonNull
  public final RecyclerView rvSelectedContacts;

  @NonNull
  public final TextView txtMyName;

  public ActivityContactMultiSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull View horizontalLine,
      @NonNull ImageView imgMyDisplayPicture, @NonNull LinearLayout llInviteeList,
      @NonNull RelativeLayout lytContainer, @NonNull FrameLayout lytContactList,
      @NonNull RelativeLayout lytCurrentUser, @NonNull LinearLayout lytHorizontalContacts,
      @NonNull ToolbarBaseBinding myAppBar, @NonNull RecyclerView rvSelectedContacts,
      @NonNull TextView txtMyName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgMyDisplayPicture = imgMyDisplayPicture;
    this.lytContactList = lytContactList;
    this.lytCurrentUser = lytCurrentUser;
    this.lytHorizontalContacts = lytHorizontalContacts;
    this.rvSelectedContacts = rvSelectedContacts;
    this.txtMyName = txtMyName;
  }
}
