/*
 * Shared, stateless RxJava consumer that casts each item to a NetworkEvent and passes it to
 * LocalNotificationHandler.onNetworkEvent; any other item type throws ClassCastException.
 */
package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Consumer;

public final class LocalNotificationHandlerConsumer1 implements Consumer {
  public static final LocalNotificationHandlerConsumer1 INSTANCE;

  static {
    INSTANCE = new LocalNotificationHandlerConsumer1();
  }

    @Override
    public final void accept(Object t) {
        LocalNotificationHandler.onNetworkEvent((co.weldania.core.events.NetworkEvent) t);
    }
}
