package com.nortenix.debit_card_management.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class FragmentEnterCardDetailsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText etCardNumber;

  @NonNull
  public final TextView txtTestCardNo;

  /**
   * etCardNumber, etCvc and etExpiryDate are adjacent EditText arguments. Only etCardNumber is
   * stored, so the other two are read through rootView.
   */
  public FragmentEnterCardDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnNext, @NonNull EditText etCardNumber, @NonNull EditText etCvc,
      @NonNull EditText etExpiryDate, @NonNull TextView txtTestCardNo) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etCardNumber = etCardNumber;
    this.txtTestCardNo = txtTestCardNo;
  }
}
