/*
 * Lifecycle Observer for the trusted device list activity, with its onChanged handler in native
 * code.
 */
package com.nortenix.app.kotlin.settings.trustedDevices;

import androidx.lifecycle.Observer;

public final class TrustedDeviceListObserver1 implements Observer {
  public final TrustedDeviceListActivity activity;

  public TrustedDeviceListObserver1(final TrustedDeviceListActivity activity) {
    this.activity = activity;
  }

  @Override
  public final native void onChanged(final Object payload);

  static {
    // Loaded when the class is initialized, before onChanged can run.
    System.loadLibrary("dilates");
  }
}
