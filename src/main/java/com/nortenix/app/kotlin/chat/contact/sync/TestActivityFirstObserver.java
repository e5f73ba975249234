/*
 * Observer whose onChanged runs natively in the "dilates" library, which is loaded when the class
 * initializes; it keeps the activity for that code.
 */
package com.nortenix.app.kotlin.chat.contact.sync;

import androidx.lifecycle.Observer;

public final class TestActivityFirstObserver implements Observer {
  public final TestActivity activity;

  static {
    System.loadLibrary("dilates");
  }

  public TestActivityFirstObserver(TestActivity activity) {
    this.activity = activity;
  }

  @Override
  native public final void onChanged(Object obj);
}
