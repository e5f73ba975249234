package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class FragmentNewDisputeTransactionDetailsBinding{
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is kept. continueBtn, llPayTo and transactionDetailsFragmentHolder must be found
   * through rootView if needed.
   */
  public FragmentNewDisputeTransactionDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueBtn, @NonNull LinearLayout llPayTo,
      @NonNull FrameLayout transactionDetailsFragmentHolder) {
    this.rootView = rootView;
  }
}
