/*
 * Binds the fragment_quick_pay layout, whose root is a ScrollView, to typed fields for a scan
 * button, several ImageViews and TextViews, two RelativeLayouts and two ProgressBars. bind
 * resolves seventeen ids in order: twelve are required and stop it with a NullPointerException
 * naming the first one absent, while imageView2, lblMyId, lblMyName, pbQuickCodeExpiryTimer and
 * progressBar1 are taken as found, possibly null. Three of those, lblMyName,
 * pbQuickCodeExpiryTimer and progressBar1, become @Nullable fields that callers must check before
 * use. imageView2, lblMyId and qrImageFrame are passed to the constructor but not kept.
 */
package com.nortenix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.nortenix.app.R;

public final class FragmentQuickPayBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final MaterialButton btnScanQR;

  @NonNull
  public final ImageView imCopyQuickCode;

  @NonNull
  public final ImageView imNoQuickCode;

  @NonNull
  public final ImageView ivQRCode;

  @NonNull
  public final ImageView ivUserLogo;

  /**
   * May be null: bind stores whatever findViewById returned for lblMyName without checking.
   */
  @Nullable
  public final TextView lblMyName;

  @NonNull
  public final TextView lblMyNorteNixId;

  @NonNull
  public final TextView lblQuickCode;

  @NonNull
  public final TextView lblQuickCodeExpiryTime;

  @NonNull
  public final TextView lblRefreshQuickCode;

  /**
   * Like progressBar1 below, may be null because its lookup in bind has no null check.
   */
  @Nullable
  public final ProgressBar pbQuickCodeExpiryTimer;

  @Nullable
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlQuicCodeExpiryTime;

  @NonNull
  public final RelativeLayout rlQuickCode;

  public FragmentQuickPayBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnScanQR,
      @Nullable View imageView2, @NonNull ImageView imCopyQuickCode,
      @NonNull ImageView imNoQuickCode, @NonNull ImageView ivQRCode,
      @NonNull ImageView ivUserLogo, @Nullable TextView lblMyId, @Nullable TextView lblMyName,
      @NonNull TextView lblMyNorteNixId, @NonNull TextView lblQuickCode,
      @NonNull TextView lblQuickCodeExpiryTime, @NonNull TextView lblRefreshQuickCode,
      @Nullable ProgressBar pbQuickCodeExpiryTimer, @Nullable ProgressBar progressBar1,
      @NonNull FrameLayout qrImageFrame, @NonNull RelativeLayout rlQuicCodeExpiryTime,
      @NonNull RelativeLayout rlQuickCode) {
    this.rootView = rootView;
    this.btnScanQR = btnScanQR;
    this.imCopyQuickCode = imCopyQuickCode;
    this.imNoQuickCode = imNoQuickCode;
    this.ivQRCode = ivQRCode;
    this.ivUserLogo = ivUserLogo;
    this.lblMyName = lblMyName;
    this.lblMyNorteNixId = lblMyNorteNixId;
    this.lblQuickCode = lblQuickCode;
    this.lblQuickCodeExpiryTime = lblQuickCodeExpiryTime;
    this.lblRefreshQuickCode = lblRefreshQuickCode;
    this.pbQuickCodeExpiryTimer = pbQuickCodeExpiryTimer;
    this.progressBar1 = progressBar1;
    this.rlQuicCodeExpiryTime = rlQuicCodeExpiryTime;
    this.rlQuickCode = rlQuickCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuickPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the ScrollView root that bind casts; any attachment
    // happens just below.
    View root = inflater.inflate(R.layout.fragment_quick_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuickPayBinding bind(@NonNull View rootView) {
    // id is also reassigned for optional lookups, but those never break, so at the error path id
    // is always a required view's id.
    int id;
    missingId: {
      id = R.id.btnScanQR;
      MaterialButton btnScanQR = rootView.findViewById(id);
      if (btnScanQR == null) {
        break missingId;
      }

      // Optional lookup with no check, so a missing imageView2 is passed on as null.
      id = R.id.imageView2;
      View imageView2 = rootView.findViewById(id);

      id = R.id.imCopyQuickCode;
      ImageView imCopyQuickCode = rootView.findViewById(id);
      if (imCopyQuickCode == null) {
        break missingId;
      }

      id = R.id.imNoQuickCode;
      ImageView imNoQuickCode = rootView.findViewById(id);
      if (imNoQuickCode == null) {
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

      // lblMyId and lblMyName are optional; either or both may be null without stopping bind.
      id = R.id.lblMyId;
      TextView lblMyId = rootView.findViewById(id);

      id = R.id.lblMyName;
      TextView lblMyName = rootView.findViewById(id);

      id = R.id.lblMyNorteNixId;
      TextView lblMyNorteNixId = rootView.findViewById(id);
      if (lblMyNorteNixId == null) {
        break missingId;
      }

      id = R.id.lblQuickCode;
      TextView lblQuickCode = rootView.findViewById(id);
      if (lblQuickCode == null) {
        break missingId;
      }

      id = R.id.lblQuickCodeExpiryTime;
      TextView lblQuickCodeExpiryTime = rootView.findViewById(id);
      if (lblQuickCodeExpiryTime == null) {
        break missingId;
      }

      id = R.id.lblRefreshQuickCode;
      TextView lblRefreshQuickCode = rootView.findViewById(id);
      if (lblRefreshQuickCode == null) {
        break missingId;
      }

      // Both ProgressBar lookups are optional, so a layout without them still binds.
      id = R.id.pbQuickCodeExpiryTimer;
      ProgressBar pbQuickCodeExpiryTimer = rootView.findViewById(id);

      id = R.id.progressBar1;
      ProgressBar progressBar1 = rootView.findViewById(id);

      // qrImageFrame is required again, so a missing frame fails bind even though no field keeps
      // it.
      id = R.id.qrImageFrame;
      FrameLayout qrImageFrame = rootView.findViewById(id);
      if (qrImageFrame == null) {
        break missingId;
      }

      id = R.id.rlQuicCodeExpiryTime;
      RelativeLayout rlQuicCodeExpiryTime = rootView.findViewById(id);
      if (rlQuicCodeExpiryTime == null) {
        break missingId;
      }

      id = R.id.rlQuickCode;
      RelativeLayout rlQuickCode = rootView.findViewById(id);
      if (rlQuickCode == null) {
        break missingId;
      }

      // Seventeen views in constructor order; the cast to ScrollView assumes the layout's root
      // type.
      return new FragmentQuickPayBinding((ScrollView) rootView, btnScanQR, imageView2,
          imCopyQuickCode, imNoQuickCode, ivQRCode, ivUserLogo, lblMyId, lblMyName, lblMyNorteNixId,
          lblQuickCode, lblQuickCodeExpiryTime, lblRefreshQuickCode, pbQuickCodeExpiryTimer,
          progressBar1, qrImageFrame, rlQuicCodeExpiryTime, rlQuickCode);
    }
    // Example: with lblQuickCode absent, the message ends with the resource name for id
    // lblQuickCode, never one of the optional ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
