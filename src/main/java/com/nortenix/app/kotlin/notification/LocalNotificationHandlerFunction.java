package com.nortenix.app.kotlin.notification;

import io.reactivex.functions.Function;

public final class LocalNotificationHandlerFunction implements Function {
  public static final LocalNotificationHandlerFunction INSTANCE;

  static {
    // Library loads before INSTANCE is built, so the shared singleton can call apply.
    System.loadLibrary("dilates");
    INSTANCE = new LocalNotificationHandlerFunction();
  }

    @Override
    public final native Object apply(Object t);
}
