/*
 * Observer whose onChanged is native code from the "dilates" library, which is loaded during class
 * initialization; it holds the activity for that call.
 */
package com.nortenix.app.kotlin.chat.contact.sync;

import androidx.lifecycle.Observer;

public final class TestActivitySecondObserver implements Observer {
  public final TestActivity activity;

  static {
    System.loadLibrary("dilates");
  }

  public TestActivitySecondObserver(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  native public final void onChanged(Object obj);
}
