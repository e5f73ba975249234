package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nortenix.common.widgets.pinview.SharpPinView;

public final class FragmentNewCardPinBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final SharpPinView pinView;

  /**
   * Only btnNext and pinView are exposed. The forgot-PIN container and message must be looked up
   * under rootView.
   */
  public FragmentNewCardPinBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext,
      @NonNull TextView txtForgot, @NonNull LinearLayout txtForgotContainer,
      @NonNull SharpPinView pinView, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.pinView = pinView;
  }
}
