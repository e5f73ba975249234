/*
 * Binds the activity_my_qr layout under a RelativeLayout root. It exposes the ivQRCode and
 * ivUserLogo images, the lblMyName and lblMyNorteNixId labels, and progressBar1. bind resolves
 * nine ids in a fixed order, wraps myToolbar in ToolbarBaseBinding and throws a
 * NullPointerException naming the first id it cannot find. btnShareReceiptLink, linearLayout2 and
 * rlContainer are among the required ids.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nortenix.app.R;
import com.nortenix.common.databinding.ToolbarBaseBinding;

public final class ActivityMyQrBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivUserLogo;

  @NonNull
  public final TextView lblMyName;

  @NonNull
  public final TextView lblMyNorteNixId;

  @NonNull
  public final ProgressBar progressBar1;

  /**
   * ivQRCode and ivUserLogo are both ImageView, and lblMyName and lblMyNorteNixId are both
   * TextView. A swapped argument in bind's call therefore compiles and crosses the two fields.
   */
  public ActivityMyQrBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnShareReceiptLink, @NonNull ImageView ivQRCode,
      @NonNull ImageView ivUserLogo, @NonNull TextView lblMyName,
      @NonNull TextView lblMyNorteNixId, @NonNull TextView linearLayout2,
      @NonNull ToolbarBaseBinding myToolbar, @NonNull ProgressBar progressBar1,
      @NonNull RelativeLayout rlContainer) {
    this.rootView = rootView;
    this.ivQRCode = ivQRCode;
    this.ivUserLogo = ivUserLogo;
    this.lblMyName = lblMyName;
    this.lblMyNorteNixId = lblMyNorteNixId;
    this.progressBar1 = progressBar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts; a true value would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_my_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyQrBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShareReceiptLink;
      // btnShareReceiptLink is checked first and must be a LinearLayout; another class under this
      // id throws ClassCastException here.
      LinearLayout btnShareReceiptLink = rootView.findViewById(id);
      if (btnShareReceiptLink == null) {
        break missingId;
      }

      id = R.id.ivQRCode;
      ImageView ivQRCode = rootView.findViewById(id);
      if (ivQRCode == null) {
        break missingId;
      }

      id = R.id.ivUserLogo;
      ImageView ivUserLogo = rootView.findViewById(id);
      if (ivUserLogo == null) {
        break missingId;
      }

      id = R.id.lblMyName;
      TextView lblMyName = rootView.findViewById(id);
      if (lblMyName == null) {
        break missingId;
      }

      id = R.id.lblMyNorteNixId;
      TextView lblMyNorteNixId = rootView.findViewById(id);
      if (lblMyNorteNixId == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      // The linearLayout2 id is looked up as a TextView, so the view under it must be a TextView
      // or a subclass.
      TextView linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      View myToolbar = rootView.findViewById(id);
      if (myToolbar == null) {
        break missingId;
      }
      ToolbarBaseBinding binding_myToolbar = ToolbarBaseBinding.bind(myToolbar);

      id = R.id.progressBar1;
      // progressBar1 is required like the rest; without it bind never reaches the rlContainer
      // lookup.
      ProgressBar progressBar1 = rootView.findViewById(id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // All nine lookups succeeded; only the root cast can still fail.
      return new ActivityMyQrBinding((RelativeLayout) rootView, btnShareReceiptLink, ivQRCode,
          ivUserLogo, lblMyName, lblMyNorteNixId, linearLayout2, binding_myToolbar, progressBar1,
          rlContainer);
    }
    // Names the id where the lookup stopped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
