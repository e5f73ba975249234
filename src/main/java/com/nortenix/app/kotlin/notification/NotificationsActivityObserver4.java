/*
 * LiveData observer for one NotificationsActivity that casts each value to a Result and passes it,
 * together with the activity, to the static onErrorCheckResult handler.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver4 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver4(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onErrorCheckResult(activity, (com.nortenix.common.model.Result<?>) t);
    }
}
