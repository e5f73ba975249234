/*
 * Observer that hands the query captured at construction, together with each newly received list,
 * to the activity's showRecent.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.lifecycle.Observer;

public final class FWMultiSelectActivityQueryObserver implements Observer {
  public final String query;

  public final FWMultiSelectActivity activity;


  public FWMultiSelectActivityQueryObserver(String query, FWMultiSelectActivity activity) {
    this.query = query;
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object obj) {
    // A value that is not a List fails this cast.
    activity.showRecent(query, (java.util.List<?>) obj);
  }
}
