/*
 * Listens for NavController destination changes for the top-up main activity, and the handler
 * itself runs in native code.
 */
package com.nortenix.app.kotlin.topup;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class TopUpMainDestinationListener implements NavController.OnDestinationChangedListener {
  public final TopUpMainActivity activity;

  public TopUpMainDestinationListener(final TopUpMainActivity activity) {
    this.activity = activity;
  }

  /**
   * NavController calls this after every navigation, and the arguments Bundle may be null.
   */
  @Override
  public final native void onDestinationChanged(final NavController controller, final NavDestination destination,
      final Bundle arguments);

  static {
    System.loadLibrary("dilates");
  }
}
