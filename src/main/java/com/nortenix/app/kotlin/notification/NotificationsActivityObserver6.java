package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

public final class NotificationsActivityObserver6 implements Observer {
  public final NotificationsActivity activity;


  public NotificationsActivityObserver6(NotificationsActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onChanged(Object t) {
        NotificationsActivity._lambda$AD87hFY7_D113XxXxtK9r1aKq60(activity, (com.nortenix.common.model.Result<?>) t);
    }
}
