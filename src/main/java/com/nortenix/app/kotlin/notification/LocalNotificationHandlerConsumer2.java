package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Consumer;

public final class LocalNotificationHandlerConsumer2 implements Consumer {
  public static final LocalNotificationHandlerConsumer2 INSTANCE;

  static {
    // Library loads before INSTANCE is built, so the shared singleton can call accept.
    System.loadLibrary("dilates");
    INSTANCE = new LocalNotificationHandlerConsumer2();
  }

    @Override
    public final native void accept(Object t);
}
