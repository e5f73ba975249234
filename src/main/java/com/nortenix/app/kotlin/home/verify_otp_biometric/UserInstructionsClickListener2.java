/*
 * Click listener tied to a fragment whose click handling is native code; the library is loaded
 * once when the class initializes, before any click.
 */
package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.View;

public final class UserInstructionsClickListener2 implements View.OnClickListener {
  public final UserInstructionsFragment fragment;

  static {
    System.loadLibrary("dilates");
  }

  public UserInstructionsClickListener2(UserInstructionsFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public final native void onClick(View v);
}
