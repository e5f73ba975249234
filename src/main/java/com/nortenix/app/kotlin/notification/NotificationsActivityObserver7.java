package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver7 implements Observer {
  public final NotificationsActivity activity;

  static {
    // Loaded when this class initializes, before onChanged can be resolved natively.
    System.loadLibrary("dilates");
  }

  public NotificationsActivityObserver7(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final native void onChanged(Object t);
}
