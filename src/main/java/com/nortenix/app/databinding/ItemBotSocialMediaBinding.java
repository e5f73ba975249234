package com.nortenix.app.databinding;

import android.widget.ImageView;

/**
 * The whole row is a single ImageView, so rootView is also the only view to bind.
 */
public final class ItemBotSocialMediaBinding {
  public final ImageView rootView;

  public ItemBotSocialMediaBinding(ImageView rootView) {
    this.rootView = rootView;
  }
}
