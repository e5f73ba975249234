package com.nortenix.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

public final class FragmentQuickPayBinding{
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

  @Nullable
  public final ProgressBar pbQuickCodeExpiryTimer;

  @Nullable
  public final ProgressBar progressBar1;

  @NonNull
  public final RelativeLayout rlQuicCodeExpiryTime;

  @NonNull
  public final RelativeLayout rlQuickCode;

  /**
   * Of the eighteen views passed, imageView2, lblMyId and qrImageFrame are not kept. The three
   * nullable arguments that are kept are stored as is, null included.
   */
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
}
