/*
 * LiveData observer for one NotificationsActivity that casts each value to a Result and passes it,
 * together with the activity, to the static onLoadNotificationsResult handler.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver6 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver6(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onLoadNotificationsResult(activity, (com.nortenix.common.model.Result<?>) t);
    }
}
