/*
 * LiveData observer for one NotificationsActivity that casts each value to an Event and passes it,
 * together with the activity, to the static onPaymentRequestEvent handler.
 */
package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver8 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver8(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onPaymentRequestEvent(activity, (com.nortenix.common.activity.Event<?>) t);
    }
}
