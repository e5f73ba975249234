/*
 * RxJava consumer that runs the activity's filter with each emitted value as the search text.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import io.reactivex.functions.Consumer;

public final class FWMultiSelectActivityResultConsumer implements Consumer {
  public final FWMultiSelectActivity activity;


  public FWMultiSelectActivityResultConsumer(FWMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void accept(Object obj) {
    // A value that is not a String throws ClassCastException.
    activity.filter((String) obj);
  }
}
