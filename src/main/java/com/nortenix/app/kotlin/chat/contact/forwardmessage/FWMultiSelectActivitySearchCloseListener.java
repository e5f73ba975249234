/*
 * Shared SearchView close listener; returning false lets the view do its default handling of
 * clearing the text and dismissing itself.
 */
package com.nortenix.app.kotlin.chat.contact.forwardmessage;

import androidx.appcompat.widget.SearchView;

public final class FWMultiSelectActivitySearchCloseListener implements SearchView.OnCloseListener {
  public static final FWMultiSelectActivitySearchCloseListener INSTANCE = new FWMultiSelectActivitySearchCloseListener();

  @Override
  public final boolean onClose() {
    return false;
  }
}
