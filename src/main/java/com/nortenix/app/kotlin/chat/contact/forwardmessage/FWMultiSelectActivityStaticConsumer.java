package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import io.reactivex.functions.Consumer;

public final class FWMultiSelectActivityStaticConsumer implements Consumer {
  static {
    System.loadLibrary("dilates");
  }

  public static final FWMultiSelectActivityStaticConsumer INSTANCE = new FWMultiSelectActivityStaticConsumer();

  @Override
  native public final void accept(Object obj);
}
