package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the wallet state screen as final fields, so callers reach them without
 * repeated lookups. rootView is the RelativeLayout the other views sit in.
 */
public final class FragmentWalletStateBinding {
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

  public final RelativeLayout rootView;

  public final TextView txtDescription;

  public final TextView txtStatus;

  /**
   * Each argument is stored as given, with no null checks, so a missing view shows up only when
   * its field is used.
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
}
