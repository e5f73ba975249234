package com.nortenix.app.kotlin.home.verify_otp_biometric;

import android.view.View;

import androidx.lifecycle.Observer;

public final class UserInstructionsObserver implements Observer {
  public final UserInstructionsFragment fragment;

  public final View view;

  static {
    System.loadLibrary("dilates");
  }

  public UserInstructionsObserver(UserInstructionsFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

    /**
     * Raw Observer type, so each emitted value reaches native code as plain Object.
     */
    @Override
    public final native void onChanged(Object t);
}
