package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

import com.xwray.groupie.Item;

public final class NotificationsActivityItemObserver implements Observer {
  public final NotificationsActivity activity;

  public final Item item;

  static {
    System.loadLibrary("dilates");
  }

  public NotificationsActivityItemObserver(NotificationsActivity activity, Item item) {
    this.activity = activity;
    this.item = item;
  }

    /**
     * Each value change is handled natively, with the activity and item fixed at construction.
     */
    @Override
    public final native void onChanged(Object t);
}
