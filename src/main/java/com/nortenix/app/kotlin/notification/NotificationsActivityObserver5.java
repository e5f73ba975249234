/*
 * LiveData observer for one NotificationsActivity that casts each value to a List and passes it,
 * together with the activity, to onFirstPageLoaded.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver5 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver5(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onFirstPageLoaded(activity, (java.util.List<?>) t);
    }
}
