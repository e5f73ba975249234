package com.nortenix.app.kotlin.chat.conversation.media;

import androidx.lifecycle.Observer;

import com.nortenix.app.kotlin.common.toolbar.DefaultToolbar;

/**
 * Toolbar and gallery are both fixed at construction; native onChanged receives each observed
 * value.
 */
public final class ChatInfoMediaGalleryToolbarObserver implements Observer {
  public final DefaultToolbar toolbar;

  public final ChatInfoMediaGallery gallery;

  static {
    System.loadLibrary("dilates");
  }

  public ChatInfoMediaGalleryToolbarObserver(DefaultToolbar toolbar, ChatInfoMediaGallery gallery) {
    this.toolbar = toolbar;
    this.gallery = gallery;
  }

  @Override
  native public final void onChanged(Object obj);
}
