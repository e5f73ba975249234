/*
 * Binds the activity_contact_multi_select layout under a RelativeLayout root. It exposes btnNext,
 * imgMyDisplayPicture and txtMyName, the contact list containers and the rvSelectedContacts
 * RecyclerView. bind looks up eleven ids in a fixed sequence, rebinds myAppBar via
 * ToolbarBaseBinding and throws a NullPointerException naming the first id absent. horizontalLine
 * is accepted as any View type, so its lookup can fail only by absence, never by a class mismatch.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityContactMultiSelectBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView imgMyDisplayPicture;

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

  /**
   * There are three RelativeLayout parameters (rootView, lytContainer, lytCurrentUser) and two
   * LinearLayouts (llInviteeList, lytHorizontalContacts). A misordered call from bind therefore
   * compiles yet fills fields with the wrong containers.
   */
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflate keeps the returned view equal to the layout root; bind relies
    // on that for its cast.
    View root = inflater.inflate(R.layout.activity_contact_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnNext;
      // btnNext must be an AppCompatButton or subclass; a view of another class under this id
      // fails the assignment with ClassCastException.
      AppCompatButton btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.horizontalLine;
      // Stored as View, so any view type under this id satisfies the lookup.
      View horizontalLine = rootView.findViewById(id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.imgMyDisplayPicture;
      ImageView imgMyDisplayPicture = rootView.findViewById(id);
      if (imgMyDisplayPicture == null) {
        break missingId;
      }

      id = R.id.llInviteeList;
      LinearLayout llInviteeList = rootView.findViewById(id);
      if (llInviteeList == null) {
        break missingId;
      }

      id = R.id.lytContainer;
      RelativeLayout lytContainer = rootView.findViewById(id);
      if (lytContainer == null) {
        break missingId;
      }

      id = R.id.lytContactList;
      FrameLayout lytContactList = rootView.findViewById(id);
      if (lytContactList == null) {
        break missingId;
      }

      id = R.id.lytCurrentUser;
      RelativeLayout lytCurrentUser = rootView.findViewById(id);
      if (lytCurrentUser == null) {
        break missingId;
      }

      id = R.id.lytHorizontalContacts;
      LinearLayout lytHorizontalContacts = rootView.findViewById(id);
      if (lytHorizontalContacts == null) {
        break missingId;
      }

      id = R.id.myAppBar;
      View myAppBar = rootView.findViewById(id);
      if (myAppBar == null) {
        break missingId;
      }
      // Wrapped only after the null check, so ToolbarBaseBinding.bind receives a non-null view.
      ToolbarBaseBinding binding_myAppBar = ToolbarBaseBinding.bind(myAppBar);

      id = R.id.rvSelectedContacts;
      RecyclerView rvSelectedContacts = rootView.findViewById(id);
      if (rvSelectedContacts == null) {
        break missingId;
      }

      id = R.id.txtMyName;
      TextView txtMyName = rootView.findViewById(id);
      if (txtMyName == null) {
        break missingId;
      }

      // Eleven lookups succeeded; the root cast is the only remaining way to fail.
      return new ActivityContactMultiSelectBinding((RelativeLayout) rootView, btnNext,
          horizontalLine, imgMyDisplayPicture, llInviteeList, lytContainer, lytContactList,
          lytCurrentUser, lytHorizontalContacts, binding_myAppBar, rvSelectedContacts, txtMyName);
    }
    // The message uses the full resource name of whichever lookup broke first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
