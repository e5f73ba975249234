package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import android.view.View;

public final class FWMultiSelectActivityStaticClickListener implements View.OnClickListener {
  static {
    // This block precedes INSTANCE, so the library is loaded before the shared instance exists.
    System.loadLibrary("dilates");
  }

  public static final FWMultiSelectActivityStaticClickListener INSTANCE = new
      FWMultiSelectActivityStaticClickListener();

  @Override
  native public final void onClick(View v);
}
