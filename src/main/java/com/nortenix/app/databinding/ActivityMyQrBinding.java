package com.nortenix.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.databinding.ToolbarBaseBinding;

/**
 * Holds the My QR screen views. btnShareReceiptLink is a LinearLayout and linearLayout2 is a
 * TextView. Neither is stored, and nor are myToolbar and rlContainer.
 */
public final class ActivityMyQrBinding {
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
}
