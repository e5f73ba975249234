/*
 * Lifecycle Observer bound to the fingerprint success activity, and its onChanged handler is
 * native code.
 */
package com.nortenix.app.kotlin.veridium_biometric_verification;

import androidx.lifecycle.Observer;

public final class FingerPrintsSuccessObserver implements Observer {
  public final FingerPrintsSuccessActivity activity;

  public FingerPrintsSuccessObserver(final FingerPrintsSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public final native void onChanged(final Object payload);

  static {
    // Loads the native library when the class is initialized.
    System.loadLibrary("dilates");
  }
}
