package com.nortenix.app.databinding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Exposes the helpline button and linearLayout3, which holds a TextView, not a layout.
 */
public final class LayoutGetHelpCustomerSupportBinding {
  public final Button btnCallHelpline;

  public final TextView linearLayout3;

  public LayoutGetHelpCustomerSupportBinding(LinearLayout rootLayout, Button btnCallHelpline, LinearLayout contentLayout, TextView firstText, TextView linearLayout3, TextView secondText, TextView thirdText, TextView fourthText) {
    this.btnCallHelpline = btnCallHelpline;
    this.linearLayout3 = linearLayout3;
  }
}
