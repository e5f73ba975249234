package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentConfirmPinBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SharpPinView pinView;

  /**
   * Only btnNext and pinView are kept. The heading and forgot-PIN text must be found under
   * rootView.
   */
  public FragmentConfirmPinBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull TextView forgotPinTextView, @NonNull RelativeLayout linearLayout,
      @NonNull SharpPinView pinView, @NonNull TextView tvHeading) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pinView = pinView;
  }
}
