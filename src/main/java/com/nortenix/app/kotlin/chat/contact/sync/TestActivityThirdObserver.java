/*
 * Observer whose onChanged runs in native code from the "dilates" library, which is loaded once
 * per class; it stores the activity for that code.
 */
package com.nortenix.app.kotlin.chat.contact.sync;

import androidx.lifecycle.Observer;

public final class TestActivityThirdObserver implements Observer {
  public final TestActivity activity;

  static {
    System.loadLibrary("dilates");
  }

  public TestActivityThirdObserver(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  native public final void onChanged(Object obj);
}
