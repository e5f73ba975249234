/*
 * Shared, stateless RxJava mapping function that converts each upstream item with
 * LocalNotificationHandler.toNetworkEvent, so one singleton can be reused across streams.
 */
package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Function;

public final class LocalNotificationHandlerFunction implements Function {
  public static final LocalNotificationHandlerFunction INSTANCE;

  static {
    INSTANCE = new LocalNotificationHandlerFunction();
  }

    @Override
    public final Object apply(Object t) {
        return LocalNotificationHandler.toNetworkEvent(t);
    }
}
