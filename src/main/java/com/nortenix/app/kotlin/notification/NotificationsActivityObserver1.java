/*
 * LiveData observer for one NotificationsActivity that casts each value to an Integer and passes
 * it to the static onNewNotification handler; a null value is passed on as null.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver1 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver1(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onNewNotification(activity, (Integer) t);
    }
}
