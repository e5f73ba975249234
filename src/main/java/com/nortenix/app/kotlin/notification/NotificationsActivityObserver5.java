package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver5 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver5(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity._lambda$UeIBtvRDGtY89DoL646E4dbD1dk(activity, (java.util.List<?>) t);
    }
}
