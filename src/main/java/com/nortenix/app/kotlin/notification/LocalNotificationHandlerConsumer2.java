/*
 * Shared, stateless RxJava consumer that passes each Throwable to
 * LocalNotificationHandler.onEventError, so one instance can serve as the error callback for many
 * subscriptions.
 */
package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Consumer;

public final class LocalNotificationHandlerConsumer2 implements Consumer {
  public static final LocalNotificationHandlerConsumer2 INSTANCE;

  static {
    INSTANCE = new LocalNotificationHandlerConsumer2();
  }

    @Override
    public final void accept(Object t) {
        LocalNotificationHandler.onEventError((Throwable) t);
    }
}
