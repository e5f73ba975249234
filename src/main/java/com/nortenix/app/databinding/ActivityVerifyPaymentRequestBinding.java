/*
 * Binds the payment-request verification layout: approve, decline and OK buttons, two ImageViews,
 * three LinearLayout groups and five TextViews. inflate loads
 * R.layout.activity_verify_payment_request. bind looks up each ID from the RelativeLayout root and
 * builds the object only when all thirteen are found. This layout has no toolbar, so every view
 * comes from a plain findViewById.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

/**
 * Eleven child views and the root are exposed as public final fields.
 */
public final class ActivityVerifyPaymentRequestBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnApprove;

  @NonNull
  public final Button btnDecline;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ImageView ivMerchant;

  @NonNull
  public final LinearLayout lytActionBtns;

  @NonNull
  public final LinearLayout lytTimeOut;

  @NonNull
  public final TextView txtAmountPKR;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtMerchantName;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtTrxStatus;

  /**
   * ivLogo and lytDetailsContainer are taken but not stored, so only the other eleven views become
   * fields.
   */
  public ActivityVerifyPaymentRequestBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnApprove, @NonNull Button btnDecline, @NonNull Button btnOK,
      @NonNull ImageView ivLogo, @NonNull ImageView ivMerchant,
      @NonNull LinearLayout lytActionBtns, @NonNull LinearLayout lytDetailsContainer,
      @NonNull LinearLayout lytTimeOut, @NonNull TextView txtAmountPKR, @NonNull TextView txtDate,
      @NonNull TextView txtMerchantName, @NonNull TextView txtTime,
      @NonNull TextView txtTrxStatus) {
    this.rootView = rootView;
    this.btnApprove = btnApprove;
    this.btnDecline = btnDecline;
    this.btnOK = btnOK;
    this.ivMerchant = ivMerchant;
    this.lytActionBtns = lytActionBtns;
    this.lytTimeOut = lytTimeOut;
    this.txtAmountPKR = txtAmountPKR;
    this.txtDate = txtDate;
    this.txtMerchantName = txtMerchantName;
    this.txtTime = txtTime;
    this.txtTrxStatus = txtTrxStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPaymentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPaymentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; attaching is a separate
    // addView that requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_payment_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPaymentRequestBinding bind(@NonNull View rootView) {
    // Reassigned just before each search, so the error path knows which ID failed.
    int id;
    missingId: {
      id = R.id.btnApprove;
      Button btnApprove = rootView.findViewById(id);
      if (btnApprove == null) {
        break missingId;
      }

      id = R.id.btnDecline;
      Button btnDecline = rootView.findViewById(id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btnOK;
      Button btnOK = rootView.findViewById(id);
      if (btnOK == null) {
        break missingId;
      }

      // A layout without ivLogo fails here, before the remaining IDs are searched, even though no
      // field keeps this view.
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMerchant;
      ImageView ivMerchant = rootView.findViewById(id);
      if (ivMerchant == null) {
        break missingId;
      }

      id = R.id.lytActionBtns;
      LinearLayout lytActionBtns = rootView.findViewById(id);
      if (lytActionBtns == null) {
        break missingId;
      }

      // lytDetailsContainer is likewise required by bind but not kept by the constructor.
      id = R.id.lytDetailsContainer;
      LinearLayout lytDetailsContainer = rootView.findViewById(id);
      if (lytDetailsContainer == null) {
        break missingId;
      }

      id = R.id.lytTimeOut;
      LinearLayout lytTimeOut = rootView.findViewById(id);
      if (lytTimeOut == null) {
        break missingId;
      }

      id = R.id.txtAmountPKR;
      TextView txtAmountPKR = rootView.findViewById(id);
      if (txtAmountPKR == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtMerchantName;
      TextView txtMerchantName = rootView.findViewById(id);
      if (txtMerchantName == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txtTrxStatus;
      TextView txtTrxStatus = rootView.findViewById(id);
      if (txtTrxStatus == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups returned non-null; the cast then requires a
      // RelativeLayout root or throws ClassCastException.
      return new ActivityVerifyPaymentRequestBinding((RelativeLayout) rootView, btnApprove,
          btnDecline, btnOK, ivLogo, ivMerchant, lytActionBtns, lytDetailsContainer, lytTimeOut,
          txtAmountPKR, txtDate, txtMerchantName, txtTime, txtTrxStatus);
    }
    // Reached only by a break. For example, if txtTrxStatus is the one absent, id holds
    // R.id.txtTrxStatus and getResourceName gives the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
