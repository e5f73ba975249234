/*
 * LiveData observer for one NotificationsActivity that casts each emitted paged list of
 * notifications and passes it, together with the activity, to onNotificationsPage.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver2 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver2(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onNotificationsPage(activity, (androidx.paging.PagedList<?>) t);
    }
}
