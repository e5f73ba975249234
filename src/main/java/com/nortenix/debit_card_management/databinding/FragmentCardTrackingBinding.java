package com.nortenix.debit_card_management.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;

public final class FragmentCardTrackingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Despite its name, webView is typed FragmentContainerView, so WebView methods cannot be called
   * on it directly.
   */
  @NonNull
  public final FragmentContainerView webView;

  public FragmentCardTrackingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull LinearLayout lytLoaderImage, @NonNull View separatorView,
      @NonNull FragmentContainerView webView) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.webView = webView;
  }
}
