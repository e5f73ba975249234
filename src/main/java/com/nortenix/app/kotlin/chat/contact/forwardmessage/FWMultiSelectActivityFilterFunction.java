/*
 * Function that turns an incoming list into whatever the activity's conversationItems builds from
 * it, with the activity held for this object's lifetime.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.arch.core.util.Function;

public final class FWMultiSelectActivityFilterFunction implements Function {
  public final FWMultiSelectActivity activity;

  public final String query;


  public FWMultiSelectActivityFilterFunction(FWMultiSelectActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public final Object apply(Object obj) {
    // Input that is not a List throws ClassCastException here.
    return activity.conversationItems((java.util.List<?>) obj);
  }
}
