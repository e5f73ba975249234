/*
 * Lifecycle Observer for the trusted device list activity that also carries an int index, and its
 * onChanged handler is native code.
 */
package com.nortenix.app.kotlin.settings.trustedDevices;

import androidx.lifecycle.Observer;

public final class TrustedDeviceListObserver2 implements Observer {
  public final TrustedDeviceListActivity activity;

  public final int index;

  public TrustedDeviceListObserver2(final TrustedDeviceListActivity activity, final int index) {
    this.activity = activity;
    this.index = index;
  }

  @Override
  public final native void onChanged(final Object payload);

  static {
    // Binds the native library when the class is initialized.
    System.loadLibrary("dilates");
  }
}
