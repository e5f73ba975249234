/*
 * Binds the fragment_register_success layout, keeping the RelativeLayout root and two Buttons,
 * btnCheckOutApp and btnCreateWallet, as fields. bind resolves five ids in order and throws
 * NullPointerException naming the first absent one; ivImage, tvMobileNo and tvSuccessTitle must
 * also exist, but the constructor drops them.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;

public final class FragmentRegisterSuccessBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnCheckOutApp;

  @NonNull
  public final Button btnCreateWallet;

  /**
   * Both kept views are Buttons, so their order in bind's call is what assigns each to the right
   * field.
   */
  public FragmentRegisterSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCheckOutApp, @NonNull Button btnCreateWallet,
      @NonNull ImageView ivImage, @NonNull TextView tvMobileNo,
      @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.btnCheckOutApp = btnCheckOutApp;
    this.btnCreateWallet = btnCreateWallet;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so the returned view is the RelativeLayout root; attaching, when asked,
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCheckOutApp;
      Button btnCheckOutApp = rootView.findViewById(id);
      if (btnCheckOutApp == null) {
        break missingId;
      }

      id = R.id.btnCreateWallet;
      Button btnCreateWallet = rootView.findViewById(id);
      if (btnCreateWallet == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = rootView.findViewById(id);
      if (ivImage == null) {
        break missingId;
      }

      // tvMobileNo is required here though no field exposes it; callers reach it only through
      // getRoot().
      id = R.id.tvMobileNo;
      TextView tvMobileNo = rootView.findViewById(id);
      if (tvMobileNo == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = rootView.findViewById(id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      return new FragmentRegisterSuccessBinding((RelativeLayout) rootView, btnCheckOutApp,
          btnCreateWallet, ivImage, tvMobileNo, tvSuccessTitle);
    }
    // id is set before each lookup, so it names the missing view, for example tvSuccessTitle when
    // the first four exist.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
