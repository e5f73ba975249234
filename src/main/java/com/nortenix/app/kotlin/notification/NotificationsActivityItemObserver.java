package com.nortenix.app.kotlin.notification;

import androidx.lifecycle.Observer;

import com.xwray.groupie.Item;

public final class NotificationsActivityItemObserver implements Observer {
  public final NotificationsActivity activity;

  public final Item item;


  public NotificationsActivityItemObserver(NotificationsActivity activity, Item item) {
    this.activity = activity;
    this.item = item;
  }

    /**
     * Each value change is handled with the activity and item fixed at construction.
     */
    @Override
    public final void onChanged(Object t) {
        NotificationsActivity.onGiftEnvelopeResult(activity, item, (com.nortenix.common.model.Result<?>) t);
    }
}
