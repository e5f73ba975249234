/*
 * Adapts the Groupie item-click callback to the activity, passing the tapped item and its view
 * unchanged to the activity's onItemClick.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import android.view.View;

import com.xwray.groupie.Item;
import com.xwray.groupie.OnItemClickListener;

public final class FWMultiSelectActivityItemClickListener implements OnItemClickListener {
  public final FWMultiSelectActivity activity;


  public FWMultiSelectActivityItemClickListener(FWMultiSelectActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(Item item, View v) {
    activity.onItemClick(item, v);
  }
}
