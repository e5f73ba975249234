/*
 * LiveData observer for one NotificationsActivity that casts each value to a NetworkState and
 * passes it, together with the activity, to the static onLoadingState handler.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver9 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver9(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onLoadingState(activity, (com.nortenix.common.model.NetworkState) t);
    }
}
