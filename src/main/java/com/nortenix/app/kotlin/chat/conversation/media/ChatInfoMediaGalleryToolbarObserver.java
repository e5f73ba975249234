package com.nortenix.app.kotlin.chat.conversation.media;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.chat.common.model.UIConversation;
import com.nortenix.app.kotlin.chat.conversation.media.extension.ChatInfoMediaGallerySetupKt;
import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar;
import com.nortenix.common.model.Result;

/**
 * Toolbar and gallery are both fixed at construction; onChanged receives the conversation read
 * for the gallery: its title (the contact's name for a one-to-one chat) on the toolbar, its id to
 * the tabs.
 */
public final class ChatInfoMediaGalleryToolbarObserver implements Observer {
  public final DefaultToolbar toolbar;

  public final ChatInfoMediaGallery gallery;

  public ChatInfoMediaGalleryToolbarObserver(DefaultToolbar toolbar, ChatInfoMediaGallery gallery) {
    this.toolbar = toolbar;
    this.gallery = gallery;
  }

  @Override
  public final void onChanged(Object obj) {
    Result<?> result = (Result<?>) obj;
    if (!result.getSuccess() || !(result.getData() instanceof UIConversation)) {
      gallery.finish();
      return;
    }
    UIConversation conversation = (UIConversation) result.getData();
    gallery.setThreadId(conversation.getId());
    toolbar.setTitle(gallery.getUiUser() != null ? gallery.getUiUser().getName() : String.valueOf(conversation.getTitle()));
    ChatInfoMediaGallerySetupKt.setupMediaViewPager(gallery, gallery.getThreadId());
  }
}
