package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import android.view.View;

public final class FWMultiSelectActivityStaticClickListener implements View.OnClickListener {

  public static final FWMultiSelectActivityStaticClickListener INSTANCE = new
      FWMultiSelectActivityStaticClickListener();

  @Override
  public final void onClick(View v) {
    // The chips of the picked chats only show the choice; a tap on one changes nothing.
  }
}
