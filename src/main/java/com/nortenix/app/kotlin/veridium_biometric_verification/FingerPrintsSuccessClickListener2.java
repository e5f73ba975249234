package com.nortenix.app.kotlin.veridium_biometric_verification;

import android.view.View;

public final class FingerPrintsSuccessClickListener2 implements View.OnClickListener {
  public final FingerPrintsSuccessActivity activity;

  public FingerPrintsSuccessClickListener2(final FingerPrintsSuccessActivity activity) {
    this.activity = activity;
  }

  /**
   * The static block loads "dilates" at class init, before this native handler can be called.
   */
  @Override
  public final native void onClick(final View view);

  static {
    // A missing or incompatible library fails class init with UnsatisfiedLinkError, not a later
    // click.
    System.loadLibrary("dilates");
  }
}
