package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class DialogChangeMobileNumberBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtAccountNumber;

  @NonNull
  public final TextView txtIBAN;

  /**
   * Four TextView arguments run in a row. Swapping txtAccountNumber and txtIBAN compiles and shows
   * the account number in the IBAN view.
   */
  public DialogChangeMobileNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull ImageView icon, @NonNull TextView textViewMessage, @NonNull TextView tvTitle,
      @NonNull TextView txtAccountNumber, @NonNull TextView txtIBAN) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtAccountNumber = txtAccountNumber;
    this.txtIBAN = txtIBAN;
  }
}
