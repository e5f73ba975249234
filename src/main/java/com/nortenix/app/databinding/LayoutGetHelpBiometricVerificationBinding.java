package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Of the many views passed in, btnGenerateMPIN, linearLayout6 and tvOTP are reachable as fields.
 * linearLayout6 holds a TextView.
 */
public final class LayoutGetHelpBiometricVerificationBinding {
  public final Button btnGenerateMPIN;

  public final TextView linearLayout6;

  public final TextView tvOTP;

  public LayoutGetHelpBiometricVerificationBinding(LinearLayout rootLayout, Button btnGenerateMPIN, LinearLayout contentLayout, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView linearLayout6, TextView fifthText, LinearLayout innerLayout, TextView sixthText, TextView seventhText, TextView eighthText, TextView ninthText, TextView tvOTP) {
    this.btnGenerateMPIN = btnGenerateMPIN;
    this.linearLayout6 = linearLayout6;
    this.tvOTP = tvOTP;
  }
}
