package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Consumer;

public final class LocalNotificationHandlerConsumer1 implements Consumer {
  public static final LocalNotificationHandlerConsumer1 INSTANCE;

  static {
    // Library loads before INSTANCE is built, so the shared singleton can call accept.
    System.loadLibrary("dilates");
    INSTANCE = new LocalNotificationHandlerConsumer1();
  }

    @Override
    public final native void accept(Object t);
}
