package com.nortenix.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentGetHelpBinding{
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNearByATM;

  /**
   * bvMobileLineView and linearLayoutCsLineView are typed as plain View, so only View methods are
   * available on them.
   */
  @NonNull
  public final View bvMobileLineView;

  @NonNull
  public final LinearLayout linearLayoutBv;

  @NonNull
  public final LinearLayout linearLayoutBvMobile;

  @NonNull
  public final LinearLayout linearLayoutCs;

  @NonNull
  public final View linearLayoutCsLineView;

  @NonNull
  public final LinearLayout linearLayoutSecretQuestions;

  @NonNull
  public final TextView tvHeader;

  /**
   * Of the fourteen views passed, nine are kept. The four ImageViews and llGetHelpOptions are not
   * reachable through this binding and must be found through rootView.
   */
  public FragmentGetHelpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImageView,
      @NonNull ImageView bvImageView, @NonNull ImageView bvMobileImageView,
      @NonNull ImageView customerSupportImageView, @NonNull Button btnNearByATM,
      @NonNull View bvMobileLineView, @NonNull LinearLayout linearLayoutBv,
      @NonNull LinearLayout linearLayoutBvMobile, @NonNull LinearLayout linearLayoutCs,
      @NonNull View linearLayoutCsLineView, @NonNull LinearLayout linearLayoutSecretQuestions,
      @NonNull LinearLayout llGetHelpOptions, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnNearByATM = btnNearByATM;
    this.bvMobileLineView = bvMobileLineView;
    this.linearLayoutBv = linearLayoutBv;
    this.linearLayoutBvMobile = linearLayoutBvMobile;
    this.linearLayoutCs = linearLayoutCs;
    this.linearLayoutCsLineView = linearLayoutCsLineView;
    this.linearLayoutSecretQuestions = linearLayoutSecretQuestions;
    this.tvHeader = tvHeader;
  }
}
