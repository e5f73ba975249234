/*
 * Function that ignores its input, runs the activity's filter with the query captured at
 * construction, and returns that same query as its output.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.arch.core.util.Function;

public final class FWMultiSelectActivityQueryFunction implements Function {
  public final FWMultiSelectActivity activity;

  public final String query;


  public FWMultiSelectActivityQueryFunction(FWMultiSelectActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public final Object apply(Object obj) {
    activity.filter(query);
    return query;
  }
}
