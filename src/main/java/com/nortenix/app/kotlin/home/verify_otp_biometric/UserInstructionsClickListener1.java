package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.View;

public final class UserInstructionsClickListener1 implements View.OnClickListener {
  public final UserInstructionsFragment fragment;

  static {
    // Loaded on class initialization, before any onClick call can resolve natively.
    System.loadLibrary("dilates");
  }

  public UserInstructionsClickListener1(UserInstructionsFragment fragment) {
    this.fragment = fragment;
  }

    @Override
    public final native void onClick(View v);
}
