package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver3 implements Observer {
  public final NotificationsActivity activity;

  static {
    // Loaded when this class initializes, before onChanged can be resolved natively.
    System.loadLibrary("dilates");
  }

  public NotificationsActivityObserver3(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final native void onChanged(Object t);
}
