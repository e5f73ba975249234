/*
 * Sends clicks from any view it is attached to into the fragment's own onClick, passing the
 * clicked view along unchanged.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.View;

public final class UserInstructionsClickListener1 implements View.OnClickListener {
  public final UserInstructionsFragment fragment;

  public UserInstructionsClickListener1(UserInstructionsFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public final void onClick(View v) {
        fragment.onClick(v);
    }
}
