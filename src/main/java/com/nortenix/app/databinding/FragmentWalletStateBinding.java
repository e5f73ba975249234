/*
 * Gives typed access to the views of the fragment_wallet_state layout: a RelativeLayout root and
 * twelve child views (seven MaterialButtons, two ImageViews, a LinearLayout and two TextViews).
 * Both inflate overloads create the view tree and pass its root to bind. bind looks up each child
 * by id in a fixed order and stops at the first miss with a NullPointerException naming that id.
 * Every field is final, so a binding is tied to one view tree and a new one is needed whenever the
 * layout is inflated again.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nortenix.app.R;

public final class FragmentWalletStateBinding implements ViewBinding {
  public final MaterialButton btnContactSupport;

  public final MaterialButton btnCreateWallet;

  public final MaterialButton btnGetHelp;

  public final MaterialButton btnResetMpin;

  public final MaterialButton btnSecurityQuestion;

  public final MaterialButton btnSetMPIN;

  public final MaterialButton btnUpdateInformation;

  public final ImageView ivCard;

  public final ImageView ivState;

  public final LinearLayout lytActions;

  /**
   * The view that bind received, cast to RelativeLayout; getRoot returns this same instance rather
   * than a copy.
   */
  public final RelativeLayout rootView;

  public final TextView txtDescription;

  public final TextView txtStatus;

  /**
   * Stores the views exactly as given and checks none of them, so only instances built by bind
   * carry the guarantee that no field is null.
   */
  public FragmentWalletStateBinding(RelativeLayout rootView, MaterialButton btnContactSupport, MaterialButton btnCreateWallet, MaterialButton btnGetHelp, MaterialButton btnResetMpin, MaterialButton btnSecurityQuestion, MaterialButton btnSetMPIN, MaterialButton btnUpdateInformation, ImageView ivCard, ImageView ivState, LinearLayout lytActions, TextView txtDescription, TextView txtStatus) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.btnCreateWallet = btnCreateWallet;
    this.btnGetHelp = btnGetHelp;
    this.btnResetMpin = btnResetMpin;
    this.btnSecurityQuestion = btnSecurityQuestion;
    this.btnSetMPIN = btnSetMPIN;
    this.btnUpdateInformation = btnUpdateInformation;
    this.ivCard = ivCard;
    this.ivState = ivState;
    this.lytActions = lytActions;
    this.txtDescription = txtDescription;
    this.txtStatus = txtStatus;
  }

  /**
   * Fulfils ViewBinding by returning the top view of the layout, which is the view a caller
   * attaches to the screen; child views are reached through the fields instead.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach it somewhere itself.
   */
  @NonNull
  public static FragmentWalletStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given it supplies the layout params during inflation, but the new view joins it
   * only when attachToParent is true.
   */
  @NonNull
  public static FragmentWalletStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always called with attachToRoot false, because passing true would make it
    // return the parent instead of the layout root, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.fragment_wallet_state, parent, false);
    // addView runs before bind, so the parent already holds the new view even if bind then throws
    // for a missing child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalletStateBinding bind(@NonNull View rootView) {
    // id is set to each id just before its lookup, so when a lookup fails it still holds the id
    // that was not found, and the code after the block can report it.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; a full pass
    // returns from inside the block.
    missingId: {
      // Lookups run in this order and stop at the first miss: if btnGetHelp and txtStatus are both
      // absent, the message names only btnGetHelp, because txtStatus is never searched.
      id = R.id.btnContactSupport;
      MaterialButton btnContactSupport = rootView.findViewById(id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btnCreateWallet;
      MaterialButton btnCreateWallet = rootView.findViewById(id);
      if (btnCreateWallet == null) {
        break missingId;
      }

      id = R.id.btnGetHelp;
      MaterialButton btnGetHelp = rootView.findViewById(id);
      if (btnGetHelp == null) {
        break missingId;
      }

      id = R.id.btnResetMpin;
      MaterialButton btnResetMpin = rootView.findViewById(id);
      if (btnResetMpin == null) {
        break missingId;
      }

      id = R.id.btnSecurityQuestion;
      MaterialButton btnSecurityQuestion = rootView.findViewById(id);
      if (btnSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.btnSetMPIN;
      MaterialButton btnSetMPIN = rootView.findViewById(id);
      if (btnSetMPIN == null) {
        break missingId;
      }

      id = R.id.btnUpdateInformation;
      MaterialButton btnUpdateInformation = rootView.findViewById(id);
      if (btnUpdateInformation == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = rootView.findViewById(id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.lytActions;
      LinearLayout lytActions = rootView.findViewById(id);
      if (lytActions == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout, so a different root type throws
      // ClassCastException here even when every child was found.
      return new FragmentWalletStateBinding((RelativeLayout) rootView, btnContactSupport,
          btnCreateWallet, btnGetHelp, btnResetMpin, btnSecurityQuestion, btnSetMPIN,
          btnUpdateInformation, ivCard, ivState, lytActions, txtDescription, txtStatus);
    }
    // Turns the numeric id back into its resource name, of the form package:id/entry, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
