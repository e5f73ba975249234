/*
 * Shared RxJava consumer for errors that prints the received Throwable's stack trace and does
 * nothing more.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import io.reactivex.functions.Consumer;

public final class FWMultiSelectActivityStaticConsumer implements Consumer {

  public static final FWMultiSelectActivityStaticConsumer INSTANCE = new FWMultiSelectActivityStaticConsumer();

  @Override
  public final void accept(Object obj) {
    ((Throwable) obj).printStackTrace();
  }
}
