/*
 * Forwards a click on any view it is set on to the activity's sendSelection, making the same call
 * every time.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import android.view.View;

public final class FWMultiSelectActivityClickListener implements View.OnClickListener {
  public final FWMultiSelectActivity activity;


  public FWMultiSelectActivityClickListener(FWMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    activity.sendSelection();
  }
}
