/*
 * LiveData observer for one NotificationsActivity that casts each value to a NetworkState and
 * passes it, together with the activity, to the static onInitialLoadState handler.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver3 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver3(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onInitialLoadState(activity, (com.nortenix.common.model.NetworkState) t);
    }
}
